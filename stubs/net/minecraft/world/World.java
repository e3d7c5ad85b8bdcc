// Stand-in for the host game's world (net.minecraft.*): what the client's code reads of it.
package net.minecraft.world;

import net.minecraft.util.BlockPos;

public abstract class World {
    public boolean isBlockSolid(BlockPos pos) {
        return false;
    }
}
