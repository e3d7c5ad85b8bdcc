// Stand-in for the host game's interface (net.minecraft.*): a listener the world tells of blocks to
// render again.
package net.minecraft.world;

public interface IWorldAccess {
    void markBlockRangeForRenderUpdate(int x1, int y1, int z1, int x2, int y2, int z2);
}
