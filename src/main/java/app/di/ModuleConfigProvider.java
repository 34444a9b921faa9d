package app.di;

import android.content.Context;

import app.content3.IdValueMap;

/**
 * Re-reads the module resource arrays through the module on every get(). This class keeps no
 * IdValueMap of its own.
 */
public final class ModuleConfigProvider implements lb.c_2 {
    public final AppModule module;
    public final mc.a_2 contextProvider;

    public ModuleConfigProvider(AppModule module, mc.a_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ModuleConfigProvider create(AppModule module, mc.a_2 contextProvider) {
        return new ModuleConfigProvider(module, contextProvider);
    }

    public static IdValueMap provideModuleConfig(AppModule module, Context context) {
        return (IdValueMap) lb.b_2.c(module.provideModuleConfig(context));
    }

    @Override
    public IdValueMap get() {
        return provideModuleConfig(module, (Context) contextProvider.get());
    }
}
