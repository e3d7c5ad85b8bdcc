// Stand-in for the host game's class (net.minecraft.*): the base of see-through blocks, with the
// hook that sets any block's light opacity.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockLeavesBase extends Block {
    protected BlockLeavesBase(Material material) {
        super(material, 1);
    }

    public static void setLightOpacity(Block block, int opacity) {
        block.setLightOpacity(opacity);
    }
}
