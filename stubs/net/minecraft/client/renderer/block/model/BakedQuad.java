// Stand-in for the host game's class (net.minecraft.*): a baked quad, four vertices of 7 ints each
// (x, y, z as float bits, color, u, v as float bits, lightmap), with its tint, face and sprite.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public class BakedQuad {
    protected final int[] vertexData;
    protected final int tintIndex;
    protected final EnumFacing face;
    protected final TextureAtlasSprite sprite;

    public BakedQuad(int[] vertexData, int tintIndex, EnumFacing face, TextureAtlasSprite sprite) {
        this.vertexData = vertexData;
        this.tintIndex = tintIndex;
        this.face = face;
        this.sprite = sprite;
    }

    public int[] getVertexData() {
        return vertexData;
    }

    public int getTintIndex() {
        return tintIndex;
    }

    public EnumFacing getFace() {
        return face;
    }

    public TextureAtlasSprite getSprite() {
        return sprite;
    }
}
