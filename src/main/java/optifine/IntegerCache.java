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
    
    public static Integer valueOf(final int n) {
        Integer value;
        if (isNonNegative(n) && isLess(n, IntegerCache.bounds[0])) {
            value = IntegerCache.cache[n];
        }
        else {
            value = new Integer(n);
        }
        return value;
    }
    
    private static Integer[] makeCache(final int n) {
        final Integer[] array = new Integer[n];
        for (int i = IntegerCache.bounds[1]; !isGreaterOrEqual(i, n); ++i) {
            array[i] = new Integer(i);
        }
        return array;
    }
    
    private static void initBounds() {
        (IntegerCache.bounds = new int[2])[0] = (~0x284B & 0x384B);
        IntegerCache.bounds[1] = ((0xBE ^ 0xAC) & ~(0x9F ^ 0x8D));
    }
    
    static {
        initBounds();
        CACHE_SIZE = IntegerCache.bounds[0];
        cache = makeCache(IntegerCache.bounds[0]);
    }
}
