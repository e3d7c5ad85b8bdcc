// Stand-in for the host game's world (net.minecraft.*): what the client's code reads of it: blocks
// from its chunks, and the listeners told of blocks to render again.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockPos;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public abstract class World implements IBlockAccess {
    protected IChunkProvider chunkProvider;
    private final List<IWorldAccess> worldAccesses = new ArrayList<IWorldAccess>();
    private long worldTime;

    public void setWorldTime(long time) {
        worldTime = time;
    }

    /** The sun's angle: 0 at noon (time 6000), PI at midnight, a steady turn over the 24000-tick day. */
    public float getCelestialAngleRadians(float partialTicks) {
        // The game's overworld eases this with a cosine, so its turn is uneven.
        float angle = ((worldTime % 24000L) + partialTicks) / 24000.0F - 0.25F;
        return (angle < 0.0F ? angle + 1.0F : angle) * (float) Math.PI * 2.0F;
    }

    public boolean isBlockSolid(BlockPos pos) {
        return getBlockState(pos).getBlock().getMaterial().isSolid();
    }

    public IChunkProvider getChunkProvider() {
        return chunkProvider;
    }

    public Chunk getChunkFromBlockCoords(BlockPos pos) {
        return chunkProvider.provideChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public IBlockState getBlockState(BlockPos pos) {
        return getChunkFromBlockCoords(pos).getBlockState(pos);
    }

    public BlockPos getPrecipitationHeight(BlockPos pos) {
        return getChunkFromBlockCoords(pos).getPrecipitationHeight(pos);
    }

    public void addWorldAccess(IWorldAccess worldAccess) {
        worldAccesses.add(worldAccess);
    }

    /** The column x,z from y1 to y2 is to be rendered again. */
    public void markBlocksDirtyVertical(int x, int z, int y1, int y2) {
        // No sky light recheck here, unlike the game.
        markBlockRangeForRenderUpdate(x, Math.min(y1, y2), z, x, Math.max(y1, y2), z);
    }

    public void markBlockRangeForRenderUpdate(int x1, int y1, int z1, int x2, int y2, int z2) {
        for (IWorldAccess worldAccess : worldAccesses) {
            worldAccess.markBlockRangeForRenderUpdate(x1, y1, z1, x2, y2, z2);
        }
    }
}
