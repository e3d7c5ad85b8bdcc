/*
 * Checks that DisplayModeComparator orders modes by width, then height, then bit depth, then
 * frequency.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Constructor;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.DisplayMode;

class DisplayModeComparatorTest {
    /**
     * The four-argument DisplayMode constructor is not public, so it is opened by reflection.
     */
    static DisplayMode mode(int w, int h, int bpp, int freq) throws Exception {
        Constructor<DisplayMode> c = DisplayMode.class.getDeclaredConstructor(int.class, int.class, int.class, int.class);
        c.setAccessible(true);
        return c.newInstance(w, h, bpp, freq);
    }

    @Test
    void ordersByWidthHeightDepthThenFrequency() throws Exception {
        DisplayModeComparator cmp = new DisplayModeComparator();
        // Width decides first: 800 sorts before 1024 even though its height is greater.
        assertTrue(cmp.compare(new DisplayMode(800, 600), new DisplayMode(1024, 400)) < 0);
        assertTrue(cmp.compare(new DisplayMode(800, 600), new DisplayMode(800, 480)) > 0);
        // With the same size, 16 bits sorts before 32 even at a higher frequency.
        assertTrue(cmp.compare(mode(800, 600, 16, 75), mode(800, 600, 32, 60)) < 0);
        assertTrue(cmp.compare(mode(800, 600, 32, 75), mode(800, 600, 32, 60)) > 0);
        assertEquals(0, cmp.compare(mode(800, 600, 32, 60), mode(800, 600, 32, 60)));
    }
}
