// Stand-in for the host game's class (net.minecraft.*): no display here, binding draws nothing.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void bindTexture(ResourceLocation resource) {
    }
}
