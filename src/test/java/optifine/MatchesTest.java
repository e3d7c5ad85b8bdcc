/*
 * Checks the block, metadata and biome match rules used by the texture features.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.block.state.BlockStateBase;
import net.minecraft.init.Blocks;
import net.minecraft.world.biome.BiomeGenBase;

class MatchesTest {
    @Test
    void matchRules() {
        // A rule with null metadata accepts every metadata of its id; the rule for id 9 accepts
        // only metadata 0 and 2.
        MatchBlock[] water = {new MatchBlock(8, null), new MatchBlock(9, new int[] {0, 2})};
        // A null rule array matches any block, while an empty array matches none.
        assertTrue(Matches.block(9, 2, water) && Matches.block(8, 5, water) && Matches.block(1, 0, null));
        assertFalse(Matches.block(9, 1, water) || Matches.block(9, 0, new MatchBlock[0]));
        // A block state is matched through its block id and metadata, so water with metadata 2
        // passes and with metadata 1 fails.
        assertTrue(Matches.block((BlockStateBase) Blocks.water.getStateFromMeta(2), water));
        assertFalse(Matches.block((BlockStateBase) Blocks.water.getStateFromMeta(1), water));
        assertTrue(Matches.blockId(9, water));
        assertFalse(Matches.blockId(3, water));
        assertTrue(Matches.metadata(4, new int[] {1, 4}) && Matches.metadata(4, null));
        assertFalse(Matches.metadata(3, new int[] {1, 4}));
        assertTrue(Matches.biome(BiomeGenBase.forest, new BiomeGenBase[] {BiomeGenBase.plains, BiomeGenBase.forest}));
        assertFalse(Matches.biome(BiomeGenBase.forest, new BiomeGenBase[] {BiomeGenBase.plains}));
        // A new biome with id 200 and the same name does not match forest, so biomes are not
        // matched by name.
        assertFalse(Matches.biome(new BiomeGenBase(200, "Forest"), new BiomeGenBase[] {BiomeGenBase.forest}));
    }
}
