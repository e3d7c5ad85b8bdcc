package optifine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CustomItemsComparatorTest {
    static CustomItemProperties props(int weight, String basePath, String name) {
        CustomItemProperties p = new CustomItemProperties();
        p.weight = weight;
        p.basePath = basePath;
        p.name = name;
        return p;
    }

    @Test
    void sortsByWeightDescendingThenBasePathThenName() {
        CustomItemProperties a = props(0, "b", "x"), b = props(5, "z", "z"), c = props(0, "a", "y"), d = props(0, "b", "w");
        List<CustomItemProperties> list = new ArrayList<>(List.of(a, b, c, d));
        list.sort(new CustomItemsComparator());
        // b comes first with weight 5; among weight 0, c's base path "a" leads, and d and a share
        // "b" and are ordered by name, w before x.
        assertEquals(List.of(b, c, d, a), list);
    }
}
