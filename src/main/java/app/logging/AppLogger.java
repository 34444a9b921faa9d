/*
 * Logs through Timber, either untagged through the shared logger or under a tag through tag(...).
 * Each logging method forwards to Timber at a fixed level: e and error log errors, warn logs
 * warnings, info logs info, and debug and log log debug messages.
 */
package app.logging;

import timber.log.Timber;

/**
 * The app's logging facade over Timber. {@code AppLogger.tag("x").e(...)} logs under a tag; the
 * shared {@link #logger} (also {@link #instance}, {@link #INSTANCE}, {@link #DEFAULT}) logs untagged.
 */
public final class AppLogger {

    public static final Logger logger = new Logger(null);
    /**
     * All four fields hold the same untagged Logger and differ only in name.
     */
    public static final Logger instance = logger;
    public static final Logger INSTANCE = logger;
    public static final Logger DEFAULT = logger;

    private AppLogger() {
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public static final class Logger {

        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        /**
         * Returns a new Logger with only the given tag; the current tag is not combined with it.
         */
        public Logger tag(String tag) {
            return new Logger(tag);
        }

        public Logger forTag(String tag) {
            return new Logger(tag);
        }

        public void e(String message, Object... args) {
            tree().e(message, args);
        }

        public void error(String message, Object... args) {
            tree().e(message, args);
        }

        public void error(Throwable throwable) {
            tree().e(throwable);
        }

        public void warn(String message, Object... args) {
            tree().w(message, args);
        }

        public void info(String message, Object... args) {
            tree().i(message, args);
        }

        public void debug(String message, Object... args) {
            tree().d(message, args);
        }

        public void log(String message, Object... args) {
            tree().d(message, args);
        }

        private Timber.Tree tree() {
            // A null tag logs through Timber.Forest, the untagged default; otherwise Timber.tag
            // sets the tag for the next log call only.
            return tag == null ? Timber.Forest : Timber.tag(tag);
        }
    }
}
