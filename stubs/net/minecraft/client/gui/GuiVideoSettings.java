// Stand-in for the host game's Video Settings screen (net.minecraft.*): a button for each settings
// screen of the client's optifine package, in two columns, and Done; with the button-size and
// gradient helpers those screens call. Right clicks go through GuiScreenOF.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import optifine.GuiAnimationSettingsOF;
import optifine.GuiDetailSettingsOF;
import optifine.GuiOtherSettingsOF;
import optifine.GuiPerformanceSettingsOF;
import optifine.GuiQualitySettingsOF;
import optifine.GuiScreenOF;

public class GuiVideoSettings extends GuiScreenOF {
    private static final String[] SCREENS = { "quality", "details", "animations", "performance", "other" };

    private final GuiScreen parentGuiScreen;
    private final GameSettings guiGameSettings;

    public GuiVideoSettings(GuiScreen parentScreen, GameSettings settings) {
        this.parentGuiScreen = parentScreen;
        this.guiGameSettings = settings;
    }

    /**
     * Unlike the game's video screen, no option sliders or toggles are shown here, only the
     * buttons for the sub-screens and Done.
     */
    @Override
    public void initGui() {
        for (int i = 0; i < SCREENS.length; i++) {
            buttonList.add(new GuiButton(201 + i, width / 2 - 155 + i % 2 * 160, height / 6 + 24 * (i / 2), 150, 20, I18n.format("options." + SCREENS[i])));
        }
        buttonList.add(new GuiButton(200, width / 2 - 100, height / 6 + 168, I18n.format("gui.done")));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        GuiScreen screen = null;
        switch (button.id) {
        case 201:
            screen = new GuiQualitySettingsOF(this, guiGameSettings);
            break;
        case 202:
            screen = new GuiDetailSettingsOF(this, guiGameSettings);
            break;
        case 203:
            screen = new GuiAnimationSettingsOF(this, guiGameSettings);
            break;
        case 204:
            screen = new GuiPerformanceSettingsOF(this, guiGameSettings);
            break;
        case 205:
            screen = new GuiOtherSettingsOF(this, guiGameSettings);
            break;
        }
        if (screen != null) {
            guiGameSettings.saveOptions();
            mc.displayGuiScreen(screen);
        } else if (button.id == 200) {
            guiGameSettings.saveOptions();
            mc.displayGuiScreen(parentGuiScreen);
        }
    }

    public static int getButtonWidth(GuiButton button) {
        return button.width;
    }

    public static int getButtonHeight(GuiButton button) {
        return button.height;
    }

    public static void drawGradientRect(GuiScreen screen, int left, int top, int right, int bottom, int startColor, int endColor) {
        screen.drawGradientRect(left, top, right, bottom, startColor, endColor);
    }
}
