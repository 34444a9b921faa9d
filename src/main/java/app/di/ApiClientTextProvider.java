package app.di;

import android.content.Context;

import org.meldafen.ecdc.data.connect.ApiClientText;

/**
 * Resolves the context provider and calls module.provideApiClientText on every get(). This class
 * keeps no instance of its own.
 */
public final class ApiClientTextProvider implements lb.c_2 {
    public final AppModule module;
    public final mc.a_2 contextProvider;

    public ApiClientTextProvider(AppModule module, mc.a_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ApiClientTextProvider create(AppModule module, mc.a_2 contextProvider) {
        return new ApiClientTextProvider(module, contextProvider);
    }

    public static ApiClientText provideApiClientText(AppModule module, Context context) {
        return (ApiClientText) lb.b_2.c(module.provideApiClientText(context));
    }

    @Override
    public ApiClientText get() {
        return provideApiClientText(module, (Context) contextProvider.get());
    }
}
