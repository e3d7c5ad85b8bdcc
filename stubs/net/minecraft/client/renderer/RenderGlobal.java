// Stand-in for the host game's class (net.minecraft.*): the world renderer's render information of a chunk.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.util.EnumFacing;

public class RenderGlobal {
    public static class ContainerLocalRenderInformation {
        final RenderChunk renderChunk;
        final EnumFacing facing;
        final int counter;

        public ContainerLocalRenderInformation(RenderChunk renderChunk, EnumFacing facing, int counter) {
            this.renderChunk = renderChunk;
            this.facing = facing;
            this.counter = counter;
        }
    }
}
