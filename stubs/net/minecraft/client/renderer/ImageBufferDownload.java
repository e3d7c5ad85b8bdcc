// Stand-in for the host game's class (net.minecraft.*): the skin image buffer, which puts a
// downloaded skin on a 64x64 image.
package net.minecraft.client.renderer;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class ImageBufferDownload implements IImageBuffer {
    public BufferedImage parseUserSkin(BufferedImage image) {
        if (image == null) {
            return null;
        }
        BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics graphics = skin.getGraphics();
        // Skips the host game's old-layout copy and alpha fixes.
        graphics.drawImage(image, 0, 0, null);
        graphics.dispose();
        return skin;
    }

    public void skinAvailable() {
    }
}
