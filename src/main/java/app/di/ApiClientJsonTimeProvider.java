package app.di;

import android.content.Context;

import org.meldafen.ecdc.data.connect.ApiClientJsonTime;

/**
 * Resolves the context provider and calls module.provideApiClientJsonTime on every get(). This
 * class keeps no instance of its own.
 */
public final class ApiClientJsonTimeProvider implements lb.c_2 {
    public final AppModule module;
    public final mc.a_2 contextProvider;

    public ApiClientJsonTimeProvider(AppModule module, mc.a_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ApiClientJsonTimeProvider create(AppModule module, mc.a_2 contextProvider) {
        return new ApiClientJsonTimeProvider(module, contextProvider);
    }

    public static ApiClientJsonTime provideApiClientJsonTime(AppModule module, Context context) {
        return (ApiClientJsonTime) lb.b_2.c(module.provideApiClientJsonTime(context));
    }

    @Override
    public ApiClientJsonTime get() {
        return provideApiClientJsonTime(module, (Context) contextProvider.get());
    }
}
