package app.di;

import android.content.Context;

/**
 * Passes on module.provideContext(), which returns the application object, never an Activity.
 */
public final class ContextProvider implements lb.c_2 {
    public final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    public static ContextProvider create(AppModule module) {
        return new ContextProvider(module);
    }

    public static Context provideContext(AppModule module) {
        return (Context) lb.b_2.c(module.provideContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
