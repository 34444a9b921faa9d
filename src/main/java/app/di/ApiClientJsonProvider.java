package app.di;

import android.content.Context;

import org.meldafen.ecdc.data.connect.ApiClientJson;

/**
 * Resolves the context provider and calls module.provideApiClientJson on every get(). This class
 * keeps no instance of its own.
 */
public final class ApiClientJsonProvider implements lb.c_2 {
    public final AppModule module;
    public final mc.a_2 contextProvider;

    public ApiClientJsonProvider(AppModule module, mc.a_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ApiClientJsonProvider create(AppModule module, mc.a_2 contextProvider) {
        return new ApiClientJsonProvider(module, contextProvider);
    }

    public static ApiClientJson provideApiClientJson(AppModule module, Context context) {
        return (ApiClientJson) lb.b_2.c(module.provideApiClientJson(context));
    }

    @Override
    public ApiClientJson get() {
        return provideApiClientJson(module, (Context) contextProvider.get());
    }
}
