/*
 * Sends java.util.logging messages to the Android log under a fixed tag, mapping each Level to an
 * Android priority. The static check lets callers test isAvailable before building one on a JVM
 * without Android.
 */
package app.logging;

import android.util.Log;

import java.util.logging.Level;

import app.logcore.LogHandler;

public class AndroidLogHandler implements LogHandler {
    public static final boolean available;
    public final String tag;

    static {
        // Class.forName throws outside Android, so available becomes false there and the static
        // initializer still completes.
        boolean available2;
        try {
            Class.forName("android.util.Log");
            available2 = true;
        } catch (ClassNotFoundException e) {
            available2 = false;
        }
        available = available2;
    }

    public AndroidLogHandler(String tag) {
        this.tag = tag;
    }

    public static boolean isAvailable() {
        return available;
    }

    @Override
    public void log(Level level, String message) {
        // OFF has the largest intValue and would otherwise be printed at priority 6.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), this.tag, message);
        }
    }

    @Override
    public void logThrowable(Level level, String message, Throwable throwable) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), this.tag, message + "\n" + Log.getStackTraceString(throwable));
        }
    }

    /**
     * Example: FINE (500) gives 3, INFO (800) gives 4, WARNING (900) gives 5, SEVERE (1000) or
     * higher gives 6, and anything below 500 gives 2, which are Android's verbose-to-error
     * priorities.
     */
    public final int toAndroidPriority(Level level) {
        int intValue = level.intValue();
        if (intValue < 800) {
            return intValue < 500 ? 2 : 3;
        } else if (intValue < 900) {
            return 4;
        } else {
            if (intValue < 1000) {
                return 5;
            }
            return 6;
        }
    }
}
