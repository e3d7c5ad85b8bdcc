// Stand-in for the host game's class (net.minecraft.*): a column of 16x256x16 blocks.
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockPos;

public class Chunk {
    private final IBlockState[] states = new IBlockState[16 * 256 * 16];

    private static int index(BlockPos pos) {
        return ((pos.getX() & 15) << 12) | ((pos.getZ() & 15) << 8) | pos.getY();
    }

    public IBlockState getBlockState(BlockPos pos) {
        IBlockState state = pos.getY() < 0 || pos.getY() >= 256 ? null : states[index(pos)];
        return state != null ? state : Blocks.air.getStateFromMeta(0);
    }

    /**
     * Only stores the state; the game also updates heights and light and returns the old state.
     */
    public void setBlockState(BlockPos pos, IBlockState state) {
        states[index(pos)] = state;
    }

    /** Above the highest block that stops movement or is a liquid. */
    public BlockPos getPrecipitationHeight(BlockPos pos) {
        int y = 255;
        while (y >= 0 && !blocksRain(getBlockState(new BlockPos(pos.getX(), y, pos.getZ())))) {
            --y;
        }
        return new BlockPos(pos.getX(), y + 1, pos.getZ());
    }

    private static boolean blocksRain(IBlockState state) {
        return state.getBlock().getMaterial().isSolid() || state.getBlock().getMaterial().isLiquid();
    }
}
