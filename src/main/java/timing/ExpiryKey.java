package timing;

/**
 * The stored sync times of {@link ExpiryStore}: each one's preference key and how long it stays
 * fresh.
 */
public enum ExpiryKey {
    SYNC_GENERAL("expiry_sync_general", DurationUnit.DAYS.getMillis()),
    SYNC_SAVED_STATES("expiry_sync_saved_states", DurationUnit.HOURS.getMillis());

    private final String key;
    private final long duration;

    ExpiryKey(String key, long duration) {
        this.key = key;
        this.duration = duration;
    }

    public String getKey() {
        return key;
    }

    public long getDuration() {
        return duration;
    }
}
