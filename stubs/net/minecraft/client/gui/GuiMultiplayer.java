// Stand-in for the host game's Multiplayer screen (net.minecraft.*): no game server is rebuilt
// here, so it only has Cancel.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;

public class GuiMultiplayer extends GuiScreen {
    private final GuiScreen parentScreen;

    public GuiMultiplayer(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        buttonList.add(new GuiButton(0, width / 2 - 100, height - 28, I18n.format("gui.cancel")));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        mc.displayGuiScreen(parentScreen);
    }
}
