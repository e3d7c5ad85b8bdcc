// Stand-in for the host game's class (net.minecraft.*): a face of a model part: the side that culls
// it, its tint, its texture variable and its UVs.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.EnumFacing;

public class BlockPartFace {
    public final EnumFacing cullFace;
    public final int tintIndex;
    public final String texture;
    public final BlockFaceUV blockFaceUV;

    public BlockPartFace(EnumFacing cullFace, int tintIndex, String texture, BlockFaceUV blockFaceUV) {
        this.cullFace = cullFace;
        this.tintIndex = tintIndex;
        this.texture = texture;
        this.blockFaceUV = blockFaceUV;
    }
}
