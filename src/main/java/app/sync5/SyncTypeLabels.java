package app.sync5;

/**
 * Names of the sync types for logs: 10 nano, 20 low and 30 full profile.
 */
public abstract class SyncTypeLabels {

    public static String getLabel(int syncType) {
        switch (syncType) {
            case 10:
                return "nano profile";
            case 20:
                return "low profile";
            case 30:
                return "full";
            default:
                return "unknown (" + syncType + ")";
        }
    }
}
