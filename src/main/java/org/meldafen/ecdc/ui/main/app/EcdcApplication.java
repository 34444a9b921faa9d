package org.meldafen.ecdc.ui.main.app;

import android.app.Application;

import okhttp3.OkHttpClient;

import org.meldafen.ecdc.data.connect.DeveloperApiClient;

/**
 * The application. Its static members are the build switches and the shared HTTP clients.
 */
public class EcdcApplication extends Application {

    private static OkHttpClient developerClient;

    /**
     * The HTTP client of the developer event server.
     */
    public static synchronized OkHttpClient d() {
        if (developerClient == null) {
            developerClient = DeveloperApiClient.createOkHttpClient().build();
        }
        return developerClient;
    }

    /**
     * Only debug builds check pages for a theme and category before saving them.
     */
    public static boolean isValidationEnabled() {
        return isDebugBuild();
    }

    public static boolean isDebugBuild() {
        return false;
    }

    /**
     * No build grants super-user rights; only the server's permission bits do.
     */
    public static boolean isSuperUserOverride() {
        return false;
    }
}
