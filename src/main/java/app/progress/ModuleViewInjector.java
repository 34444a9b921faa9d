package app.progress;

import app.content3.IdValueMap;

public abstract class ModuleViewInjector implements dagger.MembersInjector<ModuleView> {
    /**
     * Injector hook that sets the module labels the details page titles itself with.
     */
    public static void injectModuleConfig(ModuleView moduleView, IdValueMap moduleConfig) {
        moduleView.moduleConfig = moduleConfig;
    }
}
