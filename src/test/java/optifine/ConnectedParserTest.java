/*
 * Checks ConnectedParser's parsing of file paths, integer lists and ranges, biome names and block
 * matchers, including how bad tokens and null input are handled.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.biome.BiomeGenBase;

class ConnectedParserTest {
    private final ConnectedParser parser = new ConnectedParser("test");

    @Test
    void namesAndNumbers() {
        assertEquals("cow", parser.parseName("mcpatcher/mob/cow.properties"));
        assertEquals("mcpatcher/mob", parser.parseBasePath("mcpatcher/mob/cow.properties"));
        // A path with no directory gives an empty base path, not null.
        assertEquals("", parser.parseBasePath("cow.properties"));
        assertArrayEquals(new int[] {1, 3, 4, 5}, parser.parseIntList("1 3-5"));
        // Commas separate like spaces; the non-number x, the reversed range 5-3 and the negative
        // -1 are each dropped, leaving 2 and 7.
        assertArrayEquals(new int[] {2, 7}, parser.parseIntList("x 2,5-3 -1 7"));
        assertNull(parser.parseIntList(null));

        RangeListInt heights = parser.parseRangeListInt("2 10-20");
        assertTrue(heights.isInRange(2) && heights.isInRange(10) && heights.isInRange(20));
        assertFalse(heights.isInRange(3) || heights.isInRange(21));
        // Unlike parseIntList, one bad token makes the whole range list null.
        assertNull(parser.parseRangeListInt("2 x"));
        assertNull(parser.parseRangeListInt(null));
    }

    @Test
    void biomesAndBlocks() {
        // Biome names match regardless of case, and unknown names are dropped.
        assertArrayEquals(new BiomeGenBase[] {BiomeGenBase.forest, BiomeGenBase.extremeHills}, parser.parseBiomes("Forest extremehills nowhere"));
        assertNull(parser.parseBiomes(null));

        MatchBlock[] blocks = parser.parseMatchBlocks("stone minecraft:water:0,1 3:2-4 nosuch");
        assertEquals(3, blocks.length);
        // A bare name matches every metadata value, here 0 and 15.
        assertTrue(blocks[0].matches(1, 0) && blocks[0].matches(1, 15));
        assertTrue(blocks[1].matches(9, 1));
        assertFalse(blocks[1].matches(9, 2) || blocks[1].matches(8, 0));
        // A metadata range is inclusive at both ends: 2-4 takes 4 but not 5.
        assertTrue(blocks[2].matches(3, 4));
        assertFalse(blocks[2].matches(3, 5));
        assertNull(parser.parseMatchBlocks(null));
    }
}
