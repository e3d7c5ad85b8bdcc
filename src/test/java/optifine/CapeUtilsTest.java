/*
 * Checks that parseCape copies an image onto a larger canvas, leaving each pixel at its
 * coordinates and the rest transparent.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class CapeUtilsTest {
    private static String size(BufferedImage image) {
        return image.getWidth() + "x" + image.getHeight();
    }

    @Test
    void parseCapeGrowsTheImageToTheCapeSizeKeepingItsPixels() {
        BufferedImage wide = new BufferedImage(100, 20, BufferedImage.TYPE_INT_ARGB);
        wide.setRGB(99, 19, 0xFF123456);
        BufferedImage cape = CapeUtils.parseCape(wide);
        assertEquals("128x64", size(cape));
        assertEquals(0xFF123456, cape.getRGB(99, 19));
        // One column past the source's width, the pixel is 0: transparent and never written.
        assertEquals(0, cape.getRGB(100, 19));

        // Images up to 64 by 32 stay on a 64x32 canvas, while 100 wide or 33 high goes to 128x64.
        assertEquals("64x32", size(CapeUtils.parseCape(new BufferedImage(22, 17, BufferedImage.TYPE_INT_ARGB))));
        assertEquals("64x32", size(CapeUtils.parseCape(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB))));
        assertEquals("128x64", size(CapeUtils.parseCape(new BufferedImage(10, 33, BufferedImage.TYPE_INT_ARGB))));
    }
}
