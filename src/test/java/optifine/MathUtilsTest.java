/*
 * Checks that the integer average truncates toward zero, so 3/2 gives 1 and -3/2 gives -1, and
 * that an empty array gives 0.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MathUtilsTest {
    @Test
    void averageTruncatesTowardZeroAndEmptyIsZero() {
        assertEquals(3, MathUtils.getAverage(new int[] {2, 4, 3}));
        assertEquals(1, MathUtils.getAverage(new int[] {1, 2}));
        assertEquals(-1, MathUtils.getAverage(new int[] {-1, -2}));
        assertEquals(0, MathUtils.getAverage(new int[0]));
    }
}
