/*
 * Checks that a BlockPosM equals and hashes like a BlockPos with the same coordinates, and that
 * moving it keeps that true.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.util.BlockPos;

class BlockPosMTest {
    @Test
    void movesToTheBlockHoldingThePoint() {
        BlockPosM pos = new BlockPosM(1, 2, 3);
        assertEquals(new BlockPos(1, 2, 3), pos);
        // Doubles are floored, not truncated: -0.5 becomes -1 and 4.99 becomes 4.
        pos.setXyz(-0.5D, 4.99D, 7.0D);
        assertEquals(new BlockPos(-1, 4, 7), pos);
        assertEquals(new BlockPos(-1, 4, 7).hashCode(), pos.hashCode());
        pos.setXyz(5, -6, 0);
        assertEquals(new BlockPos(5, -6, 0), pos);
        assertEquals(new BlockPos(5, -5, 0), pos.up());
    }
}
