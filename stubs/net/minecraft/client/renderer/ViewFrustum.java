// Stand-in for the host game's class (net.minecraft.*): the render chunks around the viewer, a grid
// of (2 * render distance + 1) chunks across, 16 high, centred on chunk column 0, 0.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.util.BlockPos;

public class ViewFrustum {
    public RenderChunk[] renderChunks;
    private final int renderDistanceChunks;
    private final int countChunks;

    public ViewFrustum(int renderDistanceChunks) {
        this.renderDistanceChunks = renderDistanceChunks;
        this.countChunks = renderDistanceChunks * 2 + 1;
        this.renderChunks = new RenderChunk[countChunks * 16 * countChunks];
        for (int x = 0; x < countChunks; x++) {
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < countChunks; z++) {
                    renderChunks[(z * 16 + y) * countChunks + x] = new RenderChunk(new BlockPos((x - renderDistanceChunks) * 16, y * 16, (z - renderDistanceChunks) * 16));
                }
            }
        }
    }

    /** The render chunk holding the block, or null outside the grid. */
    public RenderChunk getRenderChunk(BlockPos pos) {
        int x = (pos.getX() >> 4) + renderDistanceChunks;
        int y = pos.getY() >> 4;
        int z = (pos.getZ() >> 4) + renderDistanceChunks;
        // Outside the grid in x or z this gives null; the host game wraps those around.
        if (x < 0 || x >= countChunks || y < 0 || y >= 16 || z < 0 || z >= countChunks) {
            return null;
        }
        return renderChunks[(z * 16 + y) * countChunks + x];
    }
}
