/*
 * Supplies the app's private preferences file to the graph; it depends only on the module, and
 * AppComponentImpl feeds it only into TimerStoreProvider.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.SharedPreferences;

public final class SharedPreferencesProvider implements Factory {
    public final AppModule module;

    public SharedPreferencesProvider(AppModule module) {
        this.module = module;
    }

    public static SharedPreferencesProvider create(AppModule module) {
        return new SharedPreferencesProvider(module);
    }

    public static SharedPreferences provideSharedPreferences(AppModule module) {
        // Throws if the module returns null instead of a preferences object.
        return (SharedPreferences) Preconditions.checkNotNullFromProvides(module.provideSharedPreferences());
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module);
    }
}
