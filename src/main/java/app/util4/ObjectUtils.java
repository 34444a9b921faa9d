/*
 * Static helpers for null-tolerant equality, three-way comparison and argument checks, plus a
 * shared handler whose class adds nothing to Handler.
 */
package app.util4;

import app.util3.Handler;

public abstract class ObjectUtils {
    public static final Handler DEFAULT_HANDLER = new NoOpHandler();

    public static final class NoOpHandler implements Handler {
    }

    public static boolean objectsEqual(Object a, Object b) {
        // Identity is checked first, so two nulls are equal, while a null first argument with a
        // non-null second is not.
        return a == b || (a != null && a.equals(b));
    }

    public static int compareLongs(long a, long b) {
        // Compares directly rather than subtracting, so values far apart cannot overflow into the
        // wrong sign.
        return a < b ? -1 : a > b ? 1 : 0;
    }

    public static int compareInts(int a, int b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static int checkPositive(int value, String name) {
        // Zero is rejected as well as negatives; for example, checkPositive(0, "count") throws
        // with "count > 0 required but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
