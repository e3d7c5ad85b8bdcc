/*
 * Sorts LWJGL display modes in ascending order by width, then height, then bits per pixel, then
 * refresh frequency, using the first field that differs. If all four match, the result is read
 * from a one-element array that the static block fills with zero at class load, so those modes
 * compare as equal.
 */
package optifine;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

public class DisplayModeComparator implements Comparator
{
    private static int[] defaultOrder = null;

    private static boolean notEqual(int ai, int bi)
    {
        return ai != bi;
    }

    static
    {
        DisplayModeComparator.initDefaultOrder();
    }

    private static void initDefaultOrder()
    {
        int[] aint = new int[1];
        aint[0] = 0;
        DisplayModeComparator.defaultOrder = aint;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        DisplayMode displaymode = (DisplayMode)o1;
        DisplayMode displaymode1 = (DisplayMode)o2;
        int i;

        // Example: 1920x1080 against 1280x720 gives 640, so the wider mode sorts later. Height is
        // checked only when the widths are equal.
        if (notEqual(displaymode.getWidth(), displaymode1.getWidth()))
        {
            i = displaymode.getWidth() - displaymode1.getWidth();
        } else if (notEqual(displaymode.getHeight(), displaymode1.getHeight()))
        {
            i = displaymode.getHeight() - displaymode1.getHeight();
        } else if (notEqual(displaymode.getBitsPerPixel(), displaymode1.getBitsPerPixel()))
        {
            i = displaymode.getBitsPerPixel() - displaymode1.getBitsPerPixel();
        } else if (notEqual(displaymode.getFrequency(), displaymode1.getFrequency()))
        {
            i = displaymode.getFrequency() - displaymode1.getFrequency();
        } else
        {
            // Reached only when all four fields match.
            i = DisplayModeComparator.defaultOrder[0];
        }

        return i;
    }
}
