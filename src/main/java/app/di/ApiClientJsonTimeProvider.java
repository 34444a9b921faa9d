/*
 * Builds the time-formatted JSON API client for the graph: get() resolves a Context through the
 * supplied provider and passes it to AppModule.provideApiClientJsonTime.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import org.meldafen.ecdc.data.connect.ApiClientJsonTime;

public final class ApiClientJsonTimeProvider implements Factory {
    public final AppModule module;
    public final Provider contextProvider;

    public ApiClientJsonTimeProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ApiClientJsonTimeProvider create(AppModule module, Provider contextProvider) {
        return new ApiClientJsonTimeProvider(module, contextProvider);
    }

    public static ApiClientJsonTime provideApiClientJsonTime(AppModule module, Context context) {
        // checkNotNullFromProvides throws if the module method returns null, so consumers never
        // receive a null client by this path.
        return (ApiClientJsonTime) Preconditions.checkNotNullFromProvides(module.provideApiClientJsonTime(context));
    }

    @Override
    public ApiClientJsonTime get() {
        return provideApiClientJsonTime(module, (Context) contextProvider.get());
    }
}
