/*
 * Keeps a fixed-capacity int buffer with a write cursor and a high-water limit. Sequential puts
 * write at the cursor and advance it, while indexed puts leave the cursor alone, and both raise
 * the limit to one past the furthest slot written. The capacity never grows, so writing past the
 * size given to the constructor throws ArrayIndexOutOfBoundsException.
 */
package optifine;

public class IntArray
{
    /**
     * One past the highest index written since the last clear.
     */
    private int limit;
    private int[] array;
    private static int[] values;
    private int position;
    
    public IntArray(final int size) {
        this.position = IntArray.values[0];
        this.limit = IntArray.values[0];
        this.array = new int[size];
    }
    
    public void put(final int[] array) {
        for (int length = array.length, i = IntArray.values[0]; !isGreaterOrEqual(i, length); ++i) {
            this.array[this.position] = array[i];
            // values[1] is 1, so each element moves the cursor by one; the limit is checked once,
            // after the whole copy.
            this.position += IntArray.values[1];
        }
        if (isLess(this.limit, this.position)) {
            this.limit = this.position;
        }
    }
    
    public void put(final int value) {
        this.array[this.position] = value;
        this.position += IntArray.values[1];
        if (isLess(this.limit, this.position)) {
            this.limit = this.position;
        }
    }
    
    public void put(final int index, final int value) {
        this.array[index] = value;
        // Writing index 5 when the limit is 3 raises the limit to 6; a lower index leaves it
        // unchanged.
        if (isLess(this.limit, index + IntArray.values[1])) {
            this.limit = index + IntArray.values[1];
        }
    }
    
    public void clear() {
        // Only the counters reset; the old contents stay in the backing array.
        this.limit = (this.position = IntArray.values[0]);
    }
    
    public int getLimit() {
        return this.limit;
    }
    
    public int getPosition() {
        return this.position;
    }
    
    public void position(final int position) {
        // Not checked against the capacity, and the limit is unchanged, so a later put may throw
        // or overwrite.
        this.position = position;
    }
    
    public int get(final int index) {
        return this.array[index];
    }
    
    public int[] getArray() {
        // Returns the live backing array, so writes through it are seen by get.
        return this.array;
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static void initValues() {
        (IntArray.values = new int[2])[0] = ((0x5F ^ 0x6E) & ~(0x4F ^ 0x3C));
        IntArray.values[1] = " ".length();
    }
    
    static {
        initValues();
    }
}
