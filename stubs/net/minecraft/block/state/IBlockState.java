// Stand-in for the host game's interface (net.minecraft.*): a block with its properties.
package net.minecraft.block.state;

import net.minecraft.block.Block;

public interface IBlockState {
    Block getBlock();
}
