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
import app.tasks.SettingsSync;
import app.tasks.UploadTask;
import app.sync3.SyncTask;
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
 * Method names don't always match the target type; for example, injectFeedbackSender takes a
 * ContentSyncTask and injectTimer takes a ContentSyncer.
 */
public interface AppInjector {

    void injectCrecheSender(CrecheSender instance);

    void injectBookmarkSender(BookmarkSender instance);

    void injectReminder(UserProfilePresenter instance);

    void injectBookmarkTask(AreaDataLoader instance);

    void injectUserDeviceInfoSender(UserDeviceInfoSender instance);

    void injectDownloader(CrecheSearchConfig instance);

    void injectLoader(ContentStartDateSync instance);

    void injectSavedStateSender(SavedStateSender instance);

    void injectUploader(UploadTask instance);

    void injectReader(AnalyticsUploader instance);

    void injectUserProfileReceiver(UserProfileReceiver instance);

    void injectUserProfileSender(UserProfileSender instance);

    void injectFeedbackSender(ContentSyncTask instance);

    void injectWorker(AccountSettingsFragment instance);

    void injectView(ModuleView instance);

    void injectFetcher(ComposePresenter instance);

    void injectSyncTask(SyncTask instance);

    void injectHandler(ProgressPresenterImpl instance);

    void injectSettings(SettingsSync instance);

    void injectLoginActivity(LoginActivity instance);

    void injectMainActivity(MainActivity instance);

    void injectTimer(ContentSyncer instance);
}
