/*
 * Checks the position and limit rules of the int buffer: a relative put advances the position and
 * pushes the limit, writing behind the limit leaves it alone, and clear resets both to 0.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class IntArrayTest {
    @Test
    void putAppendsAndMovesLimit() {
        IntArray a = new IntArray(8);
        a.put(new int[] {1, 2, 3});
        a.put(4);
        assertEquals(4, a.getPosition());
        assertEquals(4, a.getLimit());
        assertEquals(4, a.get(3));
        // Moving the position back to 1 makes the next put overwrite the old value there while the
        // limit stays at 4.
        a.position(1);
        a.put(9);
        assertEquals(9, a.get(1));
        assertEquals(4, a.getLimit());
        a.clear();
        assertEquals(0, a.getLimit());
        assertEquals(0, a.getPosition());
    }

    @Test
    void putAtIndexKeepsLimitPastTheSlotWritten() {
        IntArray a = new IntArray(8);
        // An indexed put never moves the position; the limit becomes index plus one only when that
        // is larger, so 0 gives 1, 6 gives 7 and 2 keeps 7.
        a.put(0, 9);
        assertEquals(1, a.getLimit());
        a.put(6, 66);
        assertEquals(7, a.getLimit());
        a.put(2, 5);
        assertEquals(7, a.getLimit());
        assertEquals(0, a.getPosition());
    }
}
