/*
 * Checks that ReverseFileComparator inverts its delegate. Sorting by name gives descending order,
 * compare returns the opposite sign, and a null delegate is refused with IllegalArgumentException.
 */
package org.apache.commons.io.comparator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ReverseFileComparatorTest {
    @Test
    void reversesTheDelegateOrder() {
        ReverseFileComparator cmp = new ReverseFileComparator(NameFileComparator.NAME_COMPARATOR);
        File a = new File("a"), b = new File("b"), c = new File("c");
        assertEquals(List.of(c, b, a), cmp.sort(new ArrayList<>(List.of(b, a, c))));
        assertTrue(cmp.compare(a, b) > 0);
        assertThrows(IllegalArgumentException.class, () -> new ReverseFileComparator(null));
    }
}
