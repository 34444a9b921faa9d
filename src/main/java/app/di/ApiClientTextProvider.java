/*
 * Builds the API client used for text responses: get() resolves a Context and delegates to
 * AppModule.provideApiClientText, failing on a null return.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import org.meldafen.ecdc.data.connect.ApiClientText;

public final class ApiClientTextProvider implements Factory {
    public final AppModule module;
    public final Provider contextProvider;

    public ApiClientTextProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * create() and the constructor only store their arguments; no client is built until get()
     * runs.
     */
    public static ApiClientTextProvider create(AppModule module, Provider contextProvider) {
        return new ApiClientTextProvider(module, contextProvider);
    }

    public static ApiClientText provideApiClientText(AppModule module, Context context) {
        return (ApiClientText) Preconditions.checkNotNullFromProvides(module.provideApiClientText(context));
    }

    @Override
    public ApiClientText get() {
        return provideApiClientText(module, (Context) contextProvider.get());
    }
}
