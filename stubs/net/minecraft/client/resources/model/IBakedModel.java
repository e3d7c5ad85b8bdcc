// Stand-in for the host game's interface (net.minecraft.*): a model baked into quads.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public interface IBakedModel {
    List<BakedQuad> getFaceQuads(EnumFacing facing);

    List<BakedQuad> getGeneralQuads();

    TextureAtlasSprite getParticleTexture();
}
