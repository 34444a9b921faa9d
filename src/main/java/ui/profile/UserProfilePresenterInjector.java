package ui.profile;

import app.content3.IdValueMap;

public abstract class UserProfilePresenterInjector implements dagger.MembersInjector<UserProfilePresenter> {
    /**
     * Injector hook that sets the module labels the profile lists its module choices with.
     */
    public static void injectModuleConfig(UserProfilePresenter presenter, IdValueMap moduleConfig) {
        presenter.moduleRepository = moduleConfig;
    }
}
