// Stand-in for the host game's class (net.minecraft.*): no display here, binding draws nothing; it
// keeps the textures loaded by location.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, ITextureObject> mapTextureObjects = new HashMap<ResourceLocation, ITextureObject>();

    /** Loads the texture and keeps it under that location; false when it could not be loaded. */
    public boolean loadTexture(ResourceLocation location, ITextureObject texture) {
        boolean loaded = true;
        try {
            texture.loadTexture(Minecraft.getMinecraft().getResourceManager());
        } catch (IOException e) {
            System.out.println("Failed to load texture: " + location + ": " + e);
            loaded = false;
        }
        // On failure the host game keeps the missing texture here, not this one.
        mapTextureObjects.put(location, texture);
        return loaded;
    }

    public ITextureObject getTexture(ResourceLocation location) {
        return mapTextureObjects.get(location);
    }

    public void bindTexture(ResourceLocation resource) {
    }
}
