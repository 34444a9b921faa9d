/*
 * Fixes the text DateFormatter gives for a time of day and for a duration in seconds, each with
 * and without seconds.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import org.junit.Test;

public class DateFormatterTest {

    private static final long MINUTE = 60_000L;

    @Test
    public void timeOfDayInTheFirstHourHasNoDanglingSeparator() {
        // Builds a time 30 minutes and 5 seconds past the epoch.
        Date halfPastMidnight = new Date(30 * MINUTE + 5_000L);
        assertEquals("30", DateFormatter.formatTimeOfDay(halfPastMidnight, false));
        assertEquals("30:05", DateFormatter.formatTimeOfDay(halfPastMidnight, true));
    }

    @Test
    public void withSecondsEveryPartIsSeparatedAndPadded() {
        // 3725 s is 1 h 2 min 5 s, so each part appears padded to two digits.
        assertEquals("01:02:05", DateFormatter.formatDuration(3725, true));
        assertEquals("01:02:15", DateFormatter.formatDuration(3735, true));
        assertEquals("01:02", DateFormatter.formatDuration(3725, false));
        // 135 s is 2 min 15 s: with no hours, only minutes and seconds remain.
        assertEquals("02:15", DateFormatter.formatDuration(135, true));
    }
}
