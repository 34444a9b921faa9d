/*
 * Routes error reports to Firebase Crashlytics as non-fatal records; some methods also write to
 * the app log under the CrashHandler tag. Plain strings are wrapped in MessageException so that
 * they appear as recorded exceptions.
 */
package crash;

import app.logging.AppLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class CrashReporter {
    public static void logException(Exception e) {
        reportException(e);
    }

    public static void logError(String error) {
        AppLogger.tag("CrashHandler").error("ERROR: %s", error);
        reportMessage(error);
    }

    public static void reportError(String error, Exception e) {
        AppLogger.tag("CrashHandler").error("ERROR: %s", error);
        // The text goes into the Crashlytics log, which is attached to later reports, rather than
        // being recorded on its own; only a non-null exception is recorded.
        FirebaseCrashlytics.getInstance().log(error);
        if (e != null) {
            reportException(e);
        }
    }

    public static void logThrowable(Throwable throwable) {
        reportThrowable(throwable);
    }

    public static void reportException(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public static void reportMessage(String message) {
        FirebaseCrashlytics.getInstance().recordException(new MessageException(message));
    }

    public static void reportThrowable(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
