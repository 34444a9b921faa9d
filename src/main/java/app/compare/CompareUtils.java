/*
 * Null-tolerant ordering: the same reference, including two nulls, gives 0; a lone null sorts
 * first; otherwise compareTo decides.
 */
package app.compare;

public abstract class CompareUtils {
    public static final int compareNullable(Comparable comparable, Comparable other) {
        if (comparable == other) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (other == null) {
            return 1;
        }
        return comparable.compareTo(other);
    }
}
