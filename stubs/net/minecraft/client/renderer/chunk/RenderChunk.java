// Stand-in for the host game's class (net.minecraft.*): a render chunk, a 16-block cube at a position.
package net.minecraft.client.renderer.chunk;

import net.minecraft.util.BlockPos;

public class RenderChunk {
    private final BlockPos position;

    public RenderChunk(BlockPos position) {
        this.position = position;
    }

    public BlockPos getPosition() {
        return position;
    }
}
