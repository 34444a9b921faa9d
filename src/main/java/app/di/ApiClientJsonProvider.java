/*
 * Supplies the date-formatted JSON API client to the dependency graph: get() pulls a Context from
 * the injected provider and hands it to AppModule.provideApiClientJson, rejecting a null result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class ApiClientJsonProvider implements Factory {
    public final AppModule module;
    public final Provider contextProvider;

    public ApiClientJsonProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ApiClientJsonProvider create(AppModule module, Provider contextProvider) {
        return new ApiClientJsonProvider(module, contextProvider);
    }

    public static ApiClientJson provideApiClientJson(AppModule module, Context context) {
        return (ApiClientJson) Preconditions.checkNotNullFromProvides(module.provideApiClientJson(context));
    }

    @Override
    public ApiClientJson get() {
        // Asks contextProvider for the Context on every call; any reuse of the built client comes
        // from the DoubleCheck wrapper that AppComponentImpl puts around this factory, not from
        // this class.
        return provideApiClientJson(module, (Context) contextProvider.get());
    }
}
