/*
 * Checks GlVersion's text form and its three-digit number.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GlVersionTest {
    @Test
    void toStringShowsEachPart() {
        String plain = new GlVersion(3, 2, 1).toString();
        assertTrue(plain.startsWith("3") && plain.endsWith("1"), plain);
        assertTrue(new GlVersion(4, 6, 0, " Mesa").toString().endsWith("0 Mesa"));
    }

    @Test
    void toIntEncodesVersion() {
        assertEquals(321, new GlVersion(3, 2, 1).toInt());
        // With no release part given, the last digit is 0.
        assertEquals(210, new GlVersion(2, 1).toInt());
        // Parts of two digits do not simply join: 3.2.12 gives 329 and 4.12.3 gives 412.
        assertEquals(329, new GlVersion(3, 2, 12).toInt());
        assertEquals(412, new GlVersion(4, 12, 3).toInt());
    }
}
