/*
 * Produces the IdValueMap built from resource arrays: get() resolves a Context and delegates to
 * AppModule.provideModuleConfig, failing on a null result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import app.content3.IdValueMap;

public final class ModuleConfigProvider implements Factory {
    public final AppModule module;
    public final Provider contextProvider;

    public ModuleConfigProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ModuleConfigProvider create(AppModule module, Provider contextProvider) {
        return new ModuleConfigProvider(module, contextProvider);
    }

    public static IdValueMap provideModuleConfig(AppModule module, Context context) {
        return (IdValueMap) Preconditions.checkNotNullFromProvides(module.provideModuleConfig(context));
    }

    @Override
    public IdValueMap get() {
        // Without the DoubleCheck wrapper in AppComponentImpl, every get() would read the three
        // resource arrays again and build a new map.
        return provideModuleConfig(module, (Context) contextProvider.get());
    }
}
