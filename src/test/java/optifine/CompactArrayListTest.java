/*
 * Checks that CompactArrayList counts its non-null elements through add, set and remove, and that
 * compact drops nulls in order, but only once the list is both large and sparse enough.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CompactArrayListTest {
    @Test
    void compactDropsNullsKeepingOrder() {
        // Eight elements of which three are valid, above a capacity of 2, with 3/8 under the 0.5
        // load factor, so compact runs.
        CompactArrayList list = new CompactArrayList(2, 0.5f);
        for (String s : new String[] {"a", null, null, "b", null, "c", null, null})
            list.add(s);
        assertEquals(3, list.getCountValid());
        list.compact();
        assertEquals(3, list.size());
        assertEquals("a", list.get(0));
        assertEquals("b", list.get(1));
        assertEquals("c", list.get(2));
    }

    @Test
    void compactWaitsForCapacityAndLoadFactor() {
        CompactArrayList small = new CompactArrayList(4, 0.5f);
        small.add("a");
        small.add(null);
        small.add(null);
        // Only 3 elements against a capacity of 4, so compact leaves both nulls in place.
        small.compact();
        assertEquals(3, small.size());
        CompactArrayList dense = new CompactArrayList(2, 0.5f);
        dense.add("a");
        dense.add("b");
        dense.add(null);
        // Three elements with 2 valid is 2/3, above 0.5, so nothing happens; after the next null
        // it is 2/4, which is enough.
        dense.compact();
        assertEquals(3, dense.size());
        dense.add(null);
        dense.compact();
        assertEquals(2, dense.size());
    }

    @Test
    void countFollowsSetAddAndRemove() {
        CompactArrayList list = new CompactArrayList();
        list.add(null);
        list.add(0, "a");
        assertEquals(1, list.getCountValid());
        list.set(1, "b");
        // Setting a non-null over a non-null, or null over null, leaves the count unchanged; only
        // a change between null and non-null moves it.
        list.set(1, "c");
        assertEquals(2, list.getCountValid());
        list.set(0, null);
        list.set(0, null);
        assertEquals(1, list.getCountValid());
        assertNull(list.remove(0));
        assertEquals("c", list.remove(0));
        assertEquals(0, list.getCountValid());
    }
}
