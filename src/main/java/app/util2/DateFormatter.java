/*
 * Formats and parses dates with fixed UK-locale patterns in UTC. The instance fields hold reusable
 * formatters for display and RFC 1123 strings. The static methods build a formatter on each call
 * or work directly on millisecond and second counts.
 */
package app.util2;

import crash.CrashReporter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Centralized functionality for date formatting and conversion.
 */
public class DateFormatter {

    public SimpleDateFormat dayNameFormat;
    public SimpleDateFormat dayMonthFormat;
    public SimpleDateFormat fullDateFormat;
    public SimpleDateFormat dayTimeFormat;
    /**
     * Pattern for HTTP-style dates; formatEpochSeconds and formatRfc1123 use it.
     */
    public SimpleDateFormat rfc1123Format;

    public DateFormatter() {
        dayNameFormat = new SimpleDateFormat("EEE d MMM", Locale.UK);
        dayNameFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        dayMonthFormat = new SimpleDateFormat("d MMM", Locale.UK);
        dayMonthFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        fullDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.UK);
        fullDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        dayTimeFormat = new SimpleDateFormat("EEE d MMM HH:mm", Locale.UK);
        dayTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        rfc1123Format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.UK);
        rfc1123Format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Parses a yyyy-MM-dd stamp as midnight UTC; null input, or text that fails to parse, gives
     * null, and a failure is also reported to CrashReporter.
     */
    public static Date parseDate(String datestamp) {
        if(datestamp == null) return null;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return dateFormat.parse(datestamp);
        } catch (ParseException pe) {
            CrashReporter.logError("Error parsing date " + datestamp);
        }
        return null;
    }

    /**
     * Same as parseDate but also takes a time as HH:mm:ss, read as UTC.
     */
    public static Date parseDateTime(String datestamp) {
        if(datestamp == null) return null;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return dateFormat.parse(datestamp);
        } catch (ParseException pe) {
            CrashReporter.logError("Error parsing date " + datestamp);
        }
        return null;
    }

    /**
     * Day 1 covers the first 24 hours after the epoch; for example 0 gives 1, 86400000 gives 2,
     * and -1 gives 0 because the division is floored.
     */
    public static int toDayNumber(long timestamp) {
        // 86400000 milliseconds per day
        return (int)Math.floor(timestamp/86400000.0) + 1;
    }

    /**
     * Takes seconds and prints mm, or hh:mm once there is at least an hour, with :ss added when
     * showSeconds is set; for example 3725 gives 01:02:05 and 125 gives 02:05, or 02 without
     * seconds.
     */
    public static String formatDuration(int duration, boolean showSeconds) {
        int minutes = (int) Math.floor(duration / 60.0);
        int hours = (int) Math.floor(minutes / 60.0);
        minutes = (int) Math.floor(minutes % 60);
        int seconds = (int) Math.floor(duration % 60);
        // Pad with leading zeros
        String hourText = (hours >= 10) ? String.valueOf(hours) : "0" + hours;
        String minuteText = (minutes >= 10) ? String.valueOf(minutes) : "0" + minutes;
        String secondText = (showSeconds) ? ((seconds >= 10) ? ":" + String.valueOf(seconds) : ":0" + seconds) : "";

        // Format -  always show minutes and if > 1 hour then show hours too
        String dateText = "";
        if(hours > 0) {
            // Show hours and minutes
            dateText = hourText + ":" + minuteText + secondText;
        } else {
            // Show minutes
            dateText = minuteText + secondText;
        }
        return dateText;
    }

    public static String formatTimeOfDay(Date date, boolean withSeconds){
        // The remainder of a day in milliseconds is the UTC time of day, which is then printed as
        // a duration.
        long milliInDay = date.getTime() % 86400000L;
        int durationInSeconds = (int)(milliInDay / 1000);
        return formatDuration(durationInSeconds, withSeconds);
    }

    /**
     * Hours are not padded but minutes are, so 9 and 5 give 9:05.
     */
    public static String formatHourMinute(int hour, int minute) {
        return String.format(Locale.GERMAN, "%d:%02d", hour, minute);
    }

    public String formatDayName(Date date) {
        if(date == null) return null;
        return dayNameFormat.format(date);
    }

    public String formatFullDate(Date date) {
        if(date == null) return null;
        return fullDateFormat.format(date);
    }

    public String formatDayMonth(Date date) {
        if(date == null) return null;
        return dayMonthFormat.format(date);
    }

    /**
     * A null count gives an empty string; seconds are scaled to milliseconds, so 60 prints one
     * minute past the epoch in UTC.
     */
    public String formatEpochSeconds(Number epochSeconds) {
        if ( epochSeconds == null )
            return "";
        return formatRfc1123(new Date( epochSeconds.longValue() * 1000L ) );
    }

    public String formatRfc1123(Date date) {
        return rfc1123Format.format(date);
    }
}
