// Stand-in for the host game's class (net.minecraft.*): the GUI scale for the window size, as large
// as the GUI Scale option allows while the screen keeps at least 320x240 scaled pixels.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaledWidth;
    private final int scaledHeight;
    private int scaleFactor = 1;

    public ScaledResolution(Minecraft mc) {
        int limit = mc.gameSettings.guiScale == 0 ? 1000 : mc.gameSettings.guiScale;
        while (scaleFactor < limit && mc.displayWidth / (scaleFactor + 1) >= 320 && mc.displayHeight / (scaleFactor + 1) >= 240) {
            scaleFactor++;
        }
        // The host game rounds these up; this stub rounds down.
        scaledWidth = mc.displayWidth / scaleFactor;
        scaledHeight = mc.displayHeight / scaleFactor;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }
}
