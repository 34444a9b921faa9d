package app.di;

import android.content.SharedPreferences;

import timing.ExpiryStore;

/**
 * Resolves the preferences provider and calls module.provideTimerStore on every get(), so each
 * call builds a new ExpiryStore.
 */
public final class TimerStoreProvider implements lb.c_2 {
    public final AppModule module;
    public final mc.a_2 preferencesProvider;

    public TimerStoreProvider(AppModule module, mc.a_2 preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static TimerStoreProvider create(AppModule module, mc.a_2 preferencesProvider) {
        return new TimerStoreProvider(module, preferencesProvider);
    }

    public static ExpiryStore provideTimerStore(AppModule module, SharedPreferences preferences) {
        return (ExpiryStore) lb.b_2.c(module.provideTimerStore(preferences));
    }

    @Override
    public ExpiryStore get() {
        return provideTimerStore(module, (SharedPreferences) preferencesProvider.get());
    }
}
