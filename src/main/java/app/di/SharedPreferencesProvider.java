package app.di;

import android.content.SharedPreferences;

/**
 * Calls module.provideSharedPreferences on every get(). The file is opened in private mode.
 */
public final class SharedPreferencesProvider implements lb.c_2 {
    public final AppModule module;

    public SharedPreferencesProvider(AppModule module) {
        this.module = module;
    }

    public static SharedPreferencesProvider create(AppModule module) {
        return new SharedPreferencesProvider(module);
    }

    public static SharedPreferences provideSharedPreferences(AppModule module) {
        return (SharedPreferences) lb.b_2.c(module.provideSharedPreferences());
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module);
    }
}
