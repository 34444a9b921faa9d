package org.meldafen.ecdc.ui.main.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.content3.UserSetup;
import app.di.AppComponent;
import app.di.AppInjector;
import app.di.AppModule;
import app.di.InjectorProvider;
import app.notification.NotificationHelper;
import app.prefs.AppPreferences;

import io.realm.Realm;

import okhttp3.OkHttpClient;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.DeveloperApiClient;
import org.meldafen.ecdc.data.model.user.User;

import app.config.LogSettings;

import androidx.work.Configuration;

/**
 * The application: sets up the store and the dependency graph, makes sure the user and the default
 * profile exist, restores the signed-in user's token and creates the notification channels. Its
 * static members are the build switches and the shared HTTP clients. It also gives WorkManager its
 * configuration (no library manifest starts WorkManager here), so the first getInstance sets it up.
 */
public class EcdcApplication extends Application implements InjectorProvider, Configuration.Provider {

    private static EcdcApplication instance;
    private static OkHttpClient apiClient;
    private static OkHttpClient developerClient;

    private AppInjector injector;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        apiClient = null;
        LogSettings.enable(true);
        Realm.init(this);
        injector = AppComponent.builder().setModule(new AppModule(this)).build();
        // SplashActivity and every screen after it need user 1 and profile 1. A token stored by an
        // earlier sign-in is handed back to the API clients.
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = UserSetup.getOrCreateUser(realm, this);
            ApiClient.setUserAuthToken(user.getAuthToken());
        }
        new NotificationHelper().createChannels(this);
    }

    @Override
    public AppInjector injector() {
        return injector;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /**
     * The HTTP client of the app's API, with its interceptor and disk cache.
     */
    public static synchronized OkHttpClient e() {
        if (apiClient == null && instance != null) {
            apiClient = ApiClient.createOkHttpClient(instance).build();
        }
        return apiClient;
    }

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
     * Debug builds log a login flow that starts while another is still running.
     */
    public static boolean h() {
        return isDebugBuild();
    }

    /**
     * Only debug builds check pages for a theme and category before saving them.
     */
    public static boolean isValidationEnabled() {
        return isDebugBuild();
    }

    public static boolean isDebugBuild() {
        return instance != null && (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * A debug build with the developer settings on grants super-user rights; otherwise only the
     * server's permission bits do.
     */
    public static boolean isSuperUserOverride() {
        return isDebugBuild() && AppPreferences.SettingsPrefs.isDeveloperSettings(instance);
    }
}
