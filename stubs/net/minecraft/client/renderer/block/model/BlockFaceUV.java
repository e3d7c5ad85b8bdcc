// Stand-in for the host game's class (net.minecraft.*): a face's UVs (minU, minV, maxU, maxV in
// sixteenths of the sprite) and their rotation.
package net.minecraft.client.renderer.block.model;

public class BlockFaceUV {
    public float[] uvs;
    public final int rotation;

    public BlockFaceUV(float[] uvs, int rotation) {
        this.uvs = uvs;
        this.rotation = rotation;
    }
}
