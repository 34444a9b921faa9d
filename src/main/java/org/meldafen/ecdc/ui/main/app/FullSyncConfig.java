package org.meldafen.ecdc.ui.main.app;

/**
 * Build switch for the full sync (sync type 30, which fetches the whole future content on a fast
 * connection). This build does not offer it, so syncs are low or nano profile.
 */
public abstract class FullSyncConfig {

    public static boolean isSupported() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }
}
