package app.config;

import timber.log.Timber;

/**
 * Switches the app's log output: enabled, log calls go to the device log.
 */
public abstract class LogSettings {

    public static synchronized void enable(boolean enabled) {
        if (!enabled) {
            Timber.uprootAll();
        } else if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
