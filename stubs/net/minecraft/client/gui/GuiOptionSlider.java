// Stand-in for the host game's class (net.minecraft.*): a 150 wide slider; a click at a place on
// it sets the numeric option to the value there, snapped to the option's step.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;

public class GuiOptionSlider extends GuiButton {
    private final GameSettings.Options options;

    public GuiOptionSlider(int id, int x, int y, GameSettings.Options option) {
        super(id, x, y, 150, 20, "");
        this.options = option;
        Minecraft mc = Minecraft.getMinecraft();
        this.displayString = mc.gameSettings.getKeyBinding(option);
    }

    @Override
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        if (!super.mousePressed(mc, mouseX, mouseY)) {
            return false;
        }
        float value = options.denormalizeValue((float) (mouseX - (xPosition + 4)) / (float) (width - 8));
        mc.gameSettings.setOptionFloatValue(options, value);
        displayString = mc.gameSettings.getKeyBinding(options);
        return true;
    }
}
