/*
 * Lists time units with their length in milliseconds, each derived from the one before, so DAYS is
 * 24 × 60 × 60 × 1000 = 86,400,000.
 */
package timing;

public enum DurationUnit {
    MILLI_SECONDS(1),
    /**
     * Reading an earlier constant works here because enum constants are initialised in the order
     * they are declared.
     */
    SECONDS(1000 * MILLI_SECONDS.millis),
    MINUTES(60 * SECONDS.millis),
    HOURS(60 * MINUTES.millis),
    DAYS(HOURS.millis * 24);


    public long millis;

    DurationUnit(long millis) {
        this.millis = millis;
    }

    public static DurationUnit[] all() {
        return new DurationUnit[]{MILLI_SECONDS, SECONDS, MINUTES, HOURS, DAYS};
    }

    public long getMillis() {
        return millis;
    }
}
