// Stand-in for the host game's Singleplayer screen (net.minecraft.*): Play joins a small flat
// local world as the player; Cancel goes back.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.resources.I18n;

public class GuiSelectWorld extends GuiScreen {
    private final GuiScreen parentScreen;

    public GuiSelectWorld(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        buttonList.add(new GuiButton(1, width / 2 - 154, height - 52, 150, 20, I18n.format("selectWorld.select")));
        buttonList.add(new GuiButton(0, width / 2 + 4, height - 52, 150, 20, I18n.format("gui.cancel")));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 1) {
            mc.loadWorld(new WorldClient());
            mc.displayGuiScreen(null);
        } else if (button.id == 0) {
            mc.displayGuiScreen(parentScreen);
        }
    }
}
