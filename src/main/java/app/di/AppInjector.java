/*
 * Declares the 19 overloaded injection calls that AppComponentImpl implements; the declared type
 * of the argument selects the overload, so each target class has exactly one matching method.
 */
package app.di;

import app.compose.ComposePresenter;
import app.content3.ContentStartDateSync;
import app.progress.ModuleView;
import app.progress2.ProgressPresenterImpl;
import app.settings.AccountSettingsFragment;
import app.sync.task.ContentSyncTask;
import app.sync2.ContentSyncer;
import app.sync4.AnalyticsUploader;
import app.tasks.AreaDataLoader;
import app.tasks.CrecheSearchConfig;
import ui.profile.UserProfilePresenter;

import org.meldafen.ecdc.data.connect.receiver.UserProfileReceiver;
import org.meldafen.ecdc.data.connect.sender.BookmarkSender;
import org.meldafen.ecdc.data.connect.sender.CrecheSender;
import org.meldafen.ecdc.data.connect.sender.SavedStateSender;
import org.meldafen.ecdc.data.connect.sender.UserDeviceInfoSender;
import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.ui.login.LoginActivity;
import org.meldafen.ecdc.ui.main.MainActivity;

/**
 * Field-injection entry points. Each method fills the dependencies of an instance the caller
 * already created and returns nothing. Every method needs a matching override in AppComponentImpl.
 * The senders call injectMembers, every other target inject.
 */
public interface AppInjector {

    /**
     * injectMembers and inject differ only in name; AppComponentImpl handles both forms the same
     * way, delegating to a helper that sets fields.
     */
    void injectMembers(CrecheSender instance);

    void injectMembers(BookmarkSender instance);

    void inject(UserProfilePresenter instance);

    void inject(AreaDataLoader instance);

    void injectMembers(UserDeviceInfoSender instance);

    void inject(CrecheSearchConfig instance);

    void inject(ContentStartDateSync instance);

    void injectMembers(SavedStateSender instance);


    void inject(AnalyticsUploader instance);

    void inject(UserProfileReceiver instance);

    void inject(UserProfileSender instance);

    /**
     * The implementation sets four dependencies on ContentSyncTask, more than on any other target.
     */
    void inject(ContentSyncTask instance);

    void inject(AccountSettingsFragment instance);

    void inject(ModuleView instance);

    void inject(ComposePresenter instance);


    void inject(ProgressPresenterImpl instance);


    void inject(LoginActivity instance);

    void inject(MainActivity instance);

    void inject(ContentSyncer instance);
}
