// Stand-in for the host game's class (net.minecraft.*): a block state, a block with a metadata value.
package net.minecraft.block.state;

import net.minecraft.block.Block;

public class BlockStateBase implements IBlockState {
    private final Block block;
    private final int metadata;

    public BlockStateBase(Block block, int metadata) {
        this.block = block;
        this.metadata = metadata;
    }

    public Block getBlock() {
        return block;
    }

    public int getBlockId() {
        return Block.getIdFromBlock(block);
    }

    public int getMetadata() {
        return metadata;
    }
}
