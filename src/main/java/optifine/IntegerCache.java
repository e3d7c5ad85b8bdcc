/*
 * Hands out shared Integer objects for small non-negative numbers from a table built when the
 * class loads, and a new Integer for any other number. valueOf checks numbers against bounds[0],
 * which is also the table length, so the static block must set the bounds before it builds the
 * table.
 */
package optifine;

public class IntegerCache
{
    private static final Integer[] cache;
    private static int[] bounds;
    private static final int CACHE_SIZE;
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    public static Integer valueOf(final int number) {
        Integer value;
        // Negative numbers and numbers at or above bounds[0] skip the table; inside its range,
        // equal numbers return the same object.
        if (isNonNegative(number) && isLess(number, IntegerCache.bounds[0])) {
            value = IntegerCache.cache[number];
        }
        else {
            value = new Integer(number);
        }
        return value;
    }
    
    private static Integer[] makeCache(final int size) {
        final Integer[] array = new Integer[size];
        // Slots are filled from index bounds[1] up to size minus one.
        for (int i = IntegerCache.bounds[1]; !isGreaterOrEqual(i, size); ++i) {
            array[i] = new Integer(i);
        }
        return array;
    }
    
    private static void initBounds() {
        (IntegerCache.bounds = new int[2])[0] = (~0x284B & 0x384B);
        IntegerCache.bounds[1] = ((0xBE ^ 0xAC) & ~(0x9F ^ 0x8D));
    }
    
    static {
        // initBounds must run first because CACHE_SIZE and makeCache both read bounds.
        initBounds();
        CACHE_SIZE = IntegerCache.bounds[0];
        cache = makeCache(IntegerCache.bounds[0]);
    }
}
