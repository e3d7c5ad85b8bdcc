/*
 * A list wrapper that lets null entries act as holes and keeps a running count of the non-null
 * ones. The add, remove and set methods keep that count in step with the wrapped ArrayList.
 * compact later reads the count to decide whether to move non-null entries to the front and cut
 * off the trailing slots. Callers choose when to call compact; no mutator calls it itself.
 */
package optifine;

import java.util.ArrayList;

public class CompactArrayList
{
    private ArrayList list;
    /**
     * Holds the number of non-null entries in list. It stays correct only while every change goes
     * through add, remove, set or clear.
     */
    private int countValid;
    /**
     * Sets the size at or below which compact leaves the list as it is.
     */
    private int initialCapacity;
    /**
     * Compaction happens once the ratio of non-null entries to size is at or below this value.
     */
    private float loadFactor;
    // [0] default capacity, [1] zero, [2] one
    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }

    public int size() {
        return this.list.size();
    }

    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }

    // Moves non-null entries to the front and trims the rest once the valid ratio drops to the load factor
    public void compact() {
        // Covers an empty list, which is simply reset.
        if (isNonPositive(this.countValid) && isNonPositive(this.list.size())) {
            this.clear();
            "".length();
            if (null != null) {
                return;
            }
        }
        else if (isGreater(this.list.size(), this.initialCapacity)) {
            // The constructor rejects a negative initial capacity, so passing the size check means
            // the size is at least one and the division is safe. For example, with capacity 10,
            // load factor 0.75, size 20 and 12 valid entries, 0.6 is at or below 0.75 and the list
            // shrinks to 12. With 16 valid entries the ratio is 0.8, and nothing changes.
            if (isNonPositive(compareFloats(this.countValid * 1.0f / this.list.size(), this.loadFactor))) {
                int writeIndex = CompactArrayList.constants[1];
                int i = CompactArrayList.constants[1];
                "".length();
                if (((0xdb ^ 0x89) & ~(0xb ^ 0x59)) <= -" ".length()) {
                    return;
                }
                // Stable two-pointer pass: i scans every slot and writeIndex marks the next free
                // front slot, so non-null entries keep their relative order.
                while (!isGreaterOrEqual(i, this.list.size())) {
                    final Object value = this.list.get(i);
                    if (isNotNull(value)) {
                        // Skips the self-copy while no null has been seen yet.
                        if (isNotEqual(i, writeIndex)) {
                            this.list.set(writeIndex, value);
                            "".length();
                        }
                        ++writeIndex;
                    }
                    ++i;
                }
                // Removes from the tail down to writeIndex, so each removal is at the current end
                // and shifts nothing. Indices of surviving entries stay as they were after the
                // shift pass.
                int index = this.list.size() - CompactArrayList.constants[2];
                "".length();
                if ("   ".length() != "   ".length()) {
                    return;
                }
                while (!isLess(index, writeIndex)) {
                    this.list.remove(index);
                    "".length();
                    --index;
                }
            }
        }
    }

    public void clear() {
        this.list.clear();
        this.countValid = CompactArrayList.constants[1];
    }

    public boolean contains(final Object o) {
        return this.list.contains(o);
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    public CompactArrayList(final int initialCapacity) {
        // Uses a default load factor of 0.75.
        this(initialCapacity, 0.75f);
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    public CompactArrayList() {
        this(CompactArrayList.constants[0], 0.75f);
    }

    /**
     * Only a non-null element counts as valid; a null insert just adds a hole.
     */
    public void add(final int index, final Object element) {
        if (isNotNull(element)) {
            this.countValid += CompactArrayList.constants[2];
        }
        this.list.add(index, element);
    }

    public Object get(final int index) {
        return this.list.get(index);
    }

    private static int compareFloats(final float n, final float n2) {
        // Returns -1, 0 or 1. A NaN argument yields 1, so a NaN load factor stops compact from
        // ever trimming.
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    public boolean add(final Object element) {
        if (isNotNull(element)) {
            this.countValid += CompactArrayList.constants[2];
        }
        return this.list.add(element);
    }

    /**
     * The count drops only when the removed slot held a non-null value.
     */
    public Object remove(final int index) {
        final Object removed = this.list.remove(index);
        if (isNotNull(removed)) {
            this.countValid -= CompactArrayList.constants[2];
        }
        return removed;
    }

    public boolean isEmpty() {
        return this.list.isEmpty();
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    public int getCountValid() {
        return this.countValid;
    }

    private static void initConstants() {
        CompactArrayList.constants = new int[3];
        CompactArrayList.constants[0] = 0x68 ^ 0x61 ^ "   ".length();
        CompactArrayList.constants[1] = ((0x1c ^ 0x37) & ~(0xe8 ^ 0xc3));
        CompactArrayList.constants[2] = " ".length();
    }

    /**
     * new ArrayList throws IllegalArgumentException for a negative capacity, so a negative value
     * fails here.
     */
    public CompactArrayList(final int initialCapacity, final float loadFactor) {
        this.countValid = CompactArrayList.constants[1];
        this.list = new ArrayList(initialCapacity);
        this.initialCapacity = initialCapacity;
        this.loadFactor = loadFactor;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    /**
     * The count changes only when the reference changes. Null to non-null adds one, non-null to
     * null subtracts one, and replacing one non-null value with another leaves it unchanged.
     */
    public Object set(final int index, final Object element) {
        final Object previous = this.list.set(index, element);
        if (isNotSame(element, previous)) {
            if (isNull(previous)) {
                this.countValid += CompactArrayList.constants[2];
            }
            if (isNull(element)) {
                this.countValid -= CompactArrayList.constants[2];
            }
        }
        return previous;
    }
}
