/*
 * Builds the ExpiryStore over the shared preferences: get() pulls SharedPreferences from its
 * provider and passes them to AppModule.provideTimerStore, which constructs a new store on each
 * call.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.SharedPreferences;

import timing.ExpiryStore;

public final class TimerStoreProvider implements Factory {
    public final AppModule module;
    public final Provider preferencesProvider;

    public TimerStoreProvider(AppModule module, Provider preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static TimerStoreProvider create(AppModule module, Provider preferencesProvider) {
        return new TimerStoreProvider(module, preferencesProvider);
    }

    public static ExpiryStore provideTimerStore(AppModule module, SharedPreferences preferences) {
        return (ExpiryStore) Preconditions.checkNotNullFromProvides(module.provideTimerStore(preferences));
    }

    @Override
    public ExpiryStore get() {
        // In AppComponentImpl both this factory and its preferences provider are
        // DoubleCheck-wrapped, so the store and its preferences are each created once.
        return provideTimerStore(module, (SharedPreferences) preferencesProvider.get());
    }
}
