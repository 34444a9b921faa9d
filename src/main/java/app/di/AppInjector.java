package app.di;

import app.content3.ContentStartDateSync;

/**
 * Field-injection entry points. Each method fills the dependencies of an instance the caller
 * already created and returns nothing. Every method needs a matching override in AppComponentImpl.
 * The senders call injectMembers, every other target inject.
 */
public interface AppInjector {

    void inject(ContentStartDateSync instance);

}
