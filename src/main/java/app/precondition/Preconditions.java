/*
 * Guards that throw IllegalArgumentException with a message built from the given text, including
 * for failed state checks. requireState and checkNotNull return the checked object, so a call can
 * be used inline.
 */
package app.precondition;

public abstract class Preconditions {
    public static Object requireState(String state, Object obj, boolean z) {
        if (z) {
            return obj;
        }
        throw new IllegalArgumentException("state should be: " + state);
    }

    public static void checkState(String state, boolean z) {
        if (!z) {
            throw new IllegalArgumentException("state should be: " + state);
        }
    }

    public static Object checkNotNull(String string, Object obj) {
        if (obj != null) {
            return obj;
        }
        throw new IllegalArgumentException(string + " can not be null");
    }
}
