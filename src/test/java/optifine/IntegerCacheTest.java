/*
 * Checks that boxed values from 0 to 4095 come from one shared cache, while 4096 and negative
 * numbers are boxed anew but still hold the right value.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class IntegerCacheTest {
    @Test
    void cachesOnlyFromZeroBelow4096() {
        assertSame(IntegerCache.valueOf(0), IntegerCache.valueOf(0));
        assertSame(IntegerCache.valueOf(4095), IntegerCache.valueOf(4095));
        assertNotSame(IntegerCache.valueOf(4096), IntegerCache.valueOf(4096));
        assertEquals(-1, IntegerCache.valueOf(-1));
    }
}
