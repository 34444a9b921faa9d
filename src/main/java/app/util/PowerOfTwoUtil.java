package app.util;

public abstract class PowerOfTwoUtil {

    /**
     * Returns the table size for the initial capacity.
     */
    public static int tableSizeFor(int cap) {
        // Rounds up to a power of two: 16 gives 16, 17 gives 32, and 1 gives 1.
        return 1 << 32 - Integer.numberOfLeadingZeros(cap - 1);
    }

}
