// Stand-in for the host game's button (net.minecraft.*): drawing prints its id, label, position
// and size.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;

public class GuiButton extends Gui {
    public int id;
    public int xPosition;
    public int yPosition;
    public int width;
    public int height;
    public String displayString;
    public boolean enabled = true;
    public boolean visible = true;

    public GuiButton(int buttonId, int x, int y, String buttonText) {
        this(buttonId, x, y, 200, 20, buttonText);
    }

    public GuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
        this.id = buttonId;
        this.xPosition = x;
        this.yPosition = y;
        this.width = widthIn;
        this.height = heightIn;
        this.displayString = buttonText;
    }

    /**
     * Drawing only prints here; the game renders the button's texture and label.
     */
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (visible) {
            System.out.println("[button " + id + "] \"" + displayString + "\" at " + xPosition + "," + yPosition + " size " + width + "x" + height + (enabled ? "" : " (disabled)"));
        }
    }

    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        return enabled && visible && isMouseOver(mouseX, mouseY);
    }

    protected boolean isMouseOver(int mouseX, int mouseY) {
        return mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
    }

    public void playPressSound(SoundHandler soundHandler) {
        soundHandler.playButtonPress();
    }
}
