// Stand-in for the host game's class (net.minecraft.*): the block texture atlas, 256x256 pixels, each
// registered sprite a 16x16 tile in registration order after the missing-texture tile.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap {
    private static final int SIZE = 256;
    private static final int TILE = 16;
    private final Map<String, TextureAtlasSprite> mapRegisteredSprites = new HashMap<String, TextureAtlasSprite>();
    private final TextureAtlasSprite missingImage;

    public TextureMap() {
        missingImage = new TextureAtlasSprite("missingno");
        missingImage.initSprite(SIZE, SIZE, 0, 0, TILE, TILE);
    }

    public TextureAtlasSprite registerSprite(ResourceLocation location) {
        // A null location throws NullPointerException here; the host game throws
        // IllegalArgumentException.
        TextureAtlasSprite sprite = mapRegisteredSprites.get(location.toString());
        if (sprite == null) {
            int index = mapRegisteredSprites.size() + 1;
            sprite = new TextureAtlasSprite(location.toString());
            sprite.initSprite(SIZE, SIZE, index % (SIZE / TILE) * TILE, index / (SIZE / TILE) * TILE, TILE, TILE);
            mapRegisteredSprites.put(location.toString(), sprite);
        }
        return sprite;
    }

    /** The sprite of that name, or the missing-texture sprite. */
    public TextureAtlasSprite getAtlasSprite(String iconName) {
        TextureAtlasSprite sprite = mapRegisteredSprites.get(iconName);
        return sprite == null ? missingImage : sprite;
    }
}
