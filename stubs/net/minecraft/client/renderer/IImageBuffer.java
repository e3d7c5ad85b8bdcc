// Stand-in for the host game's interface (net.minecraft.*): what a downloaded image goes through
// before it becomes a texture, and the call once it is there.
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;

public interface IImageBuffer {
    BufferedImage parseUserSkin(BufferedImage image);

    void skinAvailable();
}
