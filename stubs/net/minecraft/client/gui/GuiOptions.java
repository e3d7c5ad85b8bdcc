// Stand-in for the host game's Options screen (net.minecraft.*): Video Settings and Done.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiOptions extends GuiScreen {
    private final GuiScreen parentScreen;
    private final GameSettings settings;

    public GuiOptions(GuiScreen parentScreen, GameSettings settings) {
        this.parentScreen = parentScreen;
        this.settings = settings;
    }

    @Override
    public void initGui() {
        buttonList.add(new GuiButton(101, width / 2 - 155, height / 6 + 72 - 6, 150, 20, I18n.format("options.video")));
        buttonList.add(new GuiButton(200, width / 2 - 100, height / 6 + 168, I18n.format("gui.done")));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 101) {
            settings.saveOptions();
            mc.displayGuiScreen(new GuiVideoSettings(this, settings));
        } else if (button.id == 200) {
            settings.saveOptions();
            mc.displayGuiScreen(parentScreen);
        }
    }
}
