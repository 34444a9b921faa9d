package analytics2;

/**
 * Whether screen time is being tracked: the messages page stops it while it is shown.
 */
public final class ScreenTracker {
    public static boolean tracking = true;

    public static void startTracking() {
        tracking = true;
    }

    public static void stopTracking() {
        tracking = false;
    }
}
