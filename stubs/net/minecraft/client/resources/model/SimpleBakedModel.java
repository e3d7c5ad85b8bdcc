// Stand-in for the host game's class (net.minecraft.*): a baked model from its general quads and a
// list of quads for each face (in EnumFacing order); lighting and item transforms are not kept here.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public class SimpleBakedModel implements IBakedModel {
    protected final List<BakedQuad> generalQuads;
    protected final List<List<BakedQuad>> faceQuads;
    protected final TextureAtlasSprite texture;

    public SimpleBakedModel(List<BakedQuad> generalQuads, List<List<BakedQuad>> faceQuads, boolean ambientOcclusion, boolean gui3d, TextureAtlasSprite texture, ItemCameraTransforms cameraTransforms) {
        this.generalQuads = generalQuads;
        this.faceQuads = faceQuads;
        this.texture = texture;
    }

    public List<BakedQuad> getFaceQuads(EnumFacing facing) {
        return faceQuads.get(facing.ordinal());
    }

    public List<BakedQuad> getGeneralQuads() {
        return generalQuads;
    }

    public TextureAtlasSprite getParticleTexture() {
        return texture;
    }
}
