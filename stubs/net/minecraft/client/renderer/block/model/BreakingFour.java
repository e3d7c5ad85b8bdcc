// Stand-in for the host game's class (net.minecraft.*): a quad drawn with the block-breaking
// texture: the parent's vertices with each UV moved from the parent's sprite to the breaking one.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BreakingFour extends BakedQuad {
    public BreakingFour(BakedQuad parent, TextureAtlasSprite texture) {
        super(parent.getVertexData().clone(), parent.getTintIndex(), parent.getFace(), texture);
        TextureAtlasSprite from = parent.getSprite();
        for (int i = 0; i < 4; i++) {
            int j = i * 7;
            // The host game derives these from the vertex position per face instead.
            float u = (Float.intBitsToFloat(vertexData[j + 4]) - from.getMinU()) / (from.getMaxU() - from.getMinU()) * 16.0F;
            float v = (Float.intBitsToFloat(vertexData[j + 5]) - from.getMinV()) / (from.getMaxV() - from.getMinV()) * 16.0F;
            vertexData[j + 4] = Float.floatToRawIntBits(texture.getInterpolatedU(u));
            vertexData[j + 5] = Float.floatToRawIntBits(texture.getInterpolatedV(v));
        }
    }
}
