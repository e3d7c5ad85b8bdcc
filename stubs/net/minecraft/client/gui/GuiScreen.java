// Stand-in for the host game's screen (net.minecraft.*): set up at the scaled size, a left click
// presses the first enabled, visible button under the mouse, Escape closes the screen.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui implements GuiYesNoCallback {
    public Minecraft mc;
    public int width;
    public int height;
    protected List<GuiButton> buttonList = new ArrayList<GuiButton>();
    protected FontRenderer fontRendererObj;

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.fontRendererObj = mc.fontRendererObj;
        this.width = width;
        this.height = height;
        this.buttonList.clear();
        initGui();
    }

    public void initGui() {
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : new ArrayList<GuiButton>(buttonList)) {
            button.drawButton(mc, mouseX, mouseY);
        }
    }

    public void drawDefaultBackground() {
    }

    /** A key typed while this screen is open. */
    public void handleKeyboardInput(char typedChar, int keyCode) throws IOException {
        keyTyped(typedChar, keyCode);
    }

    /** A mouse click while this screen is open. */
    public void handleMouseInput(int mouseX, int mouseY, int mouseButton) throws IOException {
        mouseClicked(mouseX, mouseY, mouseButton);
    }

    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            mc.displayGuiScreen(null);
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0) {
            for (GuiButton button : new ArrayList<GuiButton>(buttonList)) {
                if (button.mousePressed(mc, mouseX, mouseY)) {
                    button.playPressSound(mc.getSoundHandler());
                    actionPerformed(button);
                    return;
                }
            }
        }
    }

    protected void actionPerformed(GuiButton button) throws IOException {
    }

    public void confirmClicked(boolean result, int id) {
    }

    public void onGuiClosed() {
    }
}
