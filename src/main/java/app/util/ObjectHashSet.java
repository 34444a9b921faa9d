/*
 * Keeps a set of non-null objects in one open-addressed array with linear probing, where a null
 * slot means empty. The table length is always a power of two, so masking the hash picks the slot.
 * add doubles the table once size reaches threshold (capacity × loadFactor). remove closes the gap
 * with backShift instead of leaving markers, so every probe can stop at the first null.
 */
package app.util;

public final class ObjectHashSet {

    public final float loadFactor;
    public int threshold;
    public int mask;
    public int size;
    public Object[] table;

    public ObjectHashSet() {
        this(16, 0.75f);
    }

    /**
     * Capacity is rounded up to a power of two: (10, 0.75) gives 16 slots and a threshold of 12.
     */
    public ObjectHashSet(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;
        int paddedSize = PowerOfTwoUtil.tableSizeFor(initialCapacity);
        mask = paddedSize - 1;
        threshold = (int) ((float) paddedSize * loadFactor);
        table = new Object[paddedSize];
    }

    /**
     * Returns false when an equal item is already stored; a null item throws NullPointerException
     * from hashCode.
     */
    public boolean add(Object item) {
        Object[] table = this.table;
        int mask = this.mask;
        int index = hash(item.hashCode()) & mask;
        Object curr = table[index];
        if (curr != null) {
            if (curr.equals(item)) return false;
            while (true) {
                index = (index + 1) & mask;
                curr = table[index];
                if (curr == null) break;
                if (curr.equals(item)) return false;
            }
        }
        table[index] = item;
        // Checked after inserting, so the default set doubles to 32 slots (threshold 24) when its
        // 12th distinct item is added.
        if (++size >= threshold) resize();
        return true;
    }

    public Object[] getTable() {
        return table;
    }

    /**
     * Multiplies, then folds the high 16 bits into the low ones, so the low-bit mask still depends
     * on the whole hash code.
     */
    public static int hash(int hash) {
        hash *= 0x9e3779b9;
        return hash ^ (hash >>> 16);
    }

    public void resize() {
        Object[] oldTable = table;
        int oldCapacity = oldTable.length;
        int newCapacity = oldCapacity << 1;
        int newMask = newCapacity - 1;
        Object[] newTable = new Object[newCapacity];

        Object val;
        int index;
        // Relies on size matching the number of non-null slots: it walks the old table from the
        // end, skipping nulls, until size entries have moved.
        for (int i = size; i-- != 0; ) {
            do {
                val = oldTable[--oldCapacity];
            } while (val == null);

            index = hash(val.hashCode()) & newMask;
            if (newTable[index] != null)
                do index = (index + 1) & newMask; while (newTable[index] != null);

            newTable[index] = oldTable[oldCapacity];
        }

        mask = newMask;
        threshold = (int) ((float) newCapacity * loadFactor);
        table = newTable;
    }

    public boolean remove(Object item) {
        Object[] table = this.table;
        int mask = this.mask;
        int index = hash(item.hashCode()) & mask;
        Object curr = table[index];

        if (curr == null) return false;
        else if (curr.equals(item)) return backShift(index, table, mask);
        else {
            while(true) {
                index = (index + 1) & mask;
                curr = table[index];
                if (curr == null) break;
                else if (curr.equals(item)) return backShift(index, table, mask);
            }
            return false;
        }
    }

    /**
     * Deletes the entry at index by shifting later members of its cluster back, then nulls the
     * last vacated slot. Example with mask 7: A (home 2) sits at 2, B (home 2) at 3 and C (home 4)
     * at 4. Removing A moves B to 2 and leaves C in place, since its home lies after free slot 3.
     * Slot 3 is then cleared when slot 5 turns out empty.
     */
    public boolean backShift(int index, Object[] values, int mask) {
        --size;

        int lastFreeIndex = index;
        while (true) {
            index = lastFreeIndex + 1;
            Object curr;
            while(true) {
                index &= mask;
                curr = values[index];
                if (curr == null) {
                    values[lastFreeIndex] = null;
                    return true;
                }

                // move the entry into the free slot unless its home slot lies cyclically after the free slot
                int reverseIndex = hash(curr.hashCode()) & mask;
                if (lastFreeIndex <= index) {
                    if (lastFreeIndex >= reverseIndex || reverseIndex > index) break;
                } else if (lastFreeIndex >= reverseIndex && reverseIndex > index) break;
                index++;
            }

            values[lastFreeIndex] = curr;
            lastFreeIndex = index;
        }
    }

}
