package app.di;

import app.compose.ComposePresenter;
import app.compose.ComposePresenterBase;
import app.content3.ContentStartDateSync;
import app.content3.ContentStartDateSyncInjector;
import app.content3.IdValueMap;
import app.main.binding.MainActivityInjector;
import app.progress.ModuleView;
import app.progress.ModuleViewInjector;
import app.progress2.ProgressPresenterBase;
import app.progress2.ProgressPresenterImpl;
import app.settings.AccountSettingsFragment;
import app.settings.AccountSettingsInjector;
import app.sync.task.ContentSyncTask;
import app.sync2.ContentSyncer;
import app.sync2.SyncInjector;
import app.sync4.AnalyticsUploader;
import app.sync4.AnalyticsUploaderInjector;
import app.login2.LoginClientInjector;
import app.tasks.AreaDataLoader;
import app.tasks.BookmarkTaskInjector;
import app.tasks.CrecheSearchConfig;
import app.tasks.DownloadTaskInjector;
import app.tasks.SettingsSync;
import app.tasks.SettingsSyncInjector;
import app.tasks.UploadTask;
import app.tasks.UploadTaskInjector;
import app.sync3.SyncTask;
import timing.ExpiryStore;
import ui.profile.UserProfilePresenter;
import ui.profile.UserProfilePresenterInjector;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;
import org.meldafen.ecdc.data.connect.ApiClientText;
import org.meldafen.ecdc.data.connect.receiver.UserProfileReceiver;
import org.meldafen.ecdc.data.connect.receiver.UserProfileReceiver_MembersInjector;
import org.meldafen.ecdc.data.connect.sender.BookmarkSender;
import org.meldafen.ecdc.data.connect.sender.BookmarkSender_MembersInjector;
import org.meldafen.ecdc.data.connect.sender.CrecheSender;
import org.meldafen.ecdc.data.connect.sender.CrecheSender_MembersInjector;
import org.meldafen.ecdc.data.connect.sender.SavedStateSender;
import org.meldafen.ecdc.data.connect.sender.SavedStateSender_MembersInjector;
import org.meldafen.ecdc.data.connect.sender.UserDeviceInfoSender;
import org.meldafen.ecdc.data.connect.sender.UserDeviceInfoSender_MembersInjector;
import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.data.connect.sender.UserProfileSender_MembersInjector;
import org.meldafen.ecdc.ui.login.LoginActivity;
import org.meldafen.ecdc.ui.main.MainActivity;

/**
 * Hand-written component. AppComponentBuilder takes an AppModule and builds an AppComponentImpl,
 * which fills dependencies into objects created elsewhere.
 */
public abstract class AppComponent {

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public static final class AppComponentBuilder {
        public AppModule module;

        /**
         * Returns the builder so calls can be chained.
         */
        public AppComponentBuilder setModule(AppModule module) {
            this.module = lb.b_2.b(module);
            return this;
        }

        /**
         * Creates a new AppComponentImpl on every call, each with its own set of providers.
         */
        public AppInjector build() {
            lb.b_2.a(module, AppModule.class);
            return new AppComponentImpl(module);
        }
    }

    /**
     * Holds one provider per dependency type. Every inject method calls the matching provider's
     * get() at injection time and casts the result. A provider that yields the wrong type fails at
     * that cast with ClassCastException, not at setup.
     */
    public static final class AppComponentImpl implements AppInjector {
        public final AppComponentImpl self = this;
        public lb.c_2 timerStoreProvider;
        public lb.c_2 apiClientJsonProvider;
        public lb.c_2 contextProvider;
        public lb.c_2 apiClientJsonTimeProvider;
        public lb.c_2 moduleConfigProvider;
        public lb.c_2 sharedPreferencesProvider;
        public lb.c_2 apiClientTextProvider;

        /**
         * All providers are set up before the constructor returns, so inject methods can be called
         * right away.
         */
        public AppComponentImpl(AppModule module) {
            initialize(module);
        }

        /**
         * Each injectXInto helper returns the same instance it was given, so it can be chained.
         * The AppInjector methods below ignore that return value.
         */
        public final ContentStartDateSync injectApiClientIntoLoader(ContentStartDateSync instance) {
            ContentStartDateSyncInjector.injectApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final UploadTask injectApiClientIntoUploader(UploadTask instance) {
            UploadTaskInjector.injectApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final CrecheSearchConfig injectApiClientIntoDownloader(CrecheSearchConfig instance) {
            DownloadTaskInjector.injectApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final CrecheSender injectApiClientIntoCrecheSender(CrecheSender instance) {
            CrecheSender_MembersInjector.injectApiClientJson(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final SyncTask injectApiClientIntoSyncTask(SyncTask instance) {
            app.sync3.SyncTaskInjector.injectApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final LoginActivity injectApiClientIntoLoginActivity(LoginActivity instance) {
            LoginClientInjector.setApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        /**
         * MainActivity receives two dependencies: the module config map and the expiry store.
         */
        public final MainActivity injectModuleAndStoreIntoMainActivity(MainActivity instance) {
            MainActivityInjector.setNavigator(instance, (IdValueMap) moduleConfigProvider.get());
            MainActivityInjector.setSidebar(instance, (ExpiryStore) timerStoreProvider.get());
            return instance;
        }

        public final ComposePresenter injectApiClientIntoFetcher(ComposePresenter instance) {
            ComposePresenterBase.injectApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final ModuleView injectModuleConfigIntoView(ModuleView instance) {
            ModuleViewInjector.injectModuleConfig(instance, (IdValueMap) moduleConfigProvider.get());
            return instance;
        }

        public final ProgressPresenterImpl injectModuleConfigIntoHandler(ProgressPresenterImpl instance) {
            ProgressPresenterBase.injectProfileRepo(instance, (IdValueMap) moduleConfigProvider.get());
            return instance;
        }

        public final SavedStateSender injectApiClientIntoSavedStateSender(SavedStateSender instance) {
            SavedStateSender_MembersInjector.injectApiClientJson(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final AccountSettingsFragment injectApiClientIntoWorker(AccountSettingsFragment instance) {
            AccountSettingsInjector.injectApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final AnalyticsUploader injectApiTextIntoReader(AnalyticsUploader instance) {
            AnalyticsUploaderInjector.injectApiClient(instance, (ApiClientText) apiClientTextProvider.get());
            return instance;
        }

        /**
         * This target gets four dependencies: the expiry store, the date-based and time-based JSON
         * clients, and the module config map.
         */
        public final ContentSyncTask injectIntoFeedbackSender(ContentSyncTask instance) {
            app.sync.task.SyncTaskInjector.setPreferences(instance, (ExpiryStore) timerStoreProvider.get());
            app.sync.task.SyncTaskInjector.setApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            app.sync.task.SyncTaskInjector.setTimeApiClient(instance, (ApiClientJsonTime) apiClientJsonTimeProvider.get());
            app.sync.task.SyncTaskInjector.setRepository(instance, (IdValueMap) moduleConfigProvider.get());
            return instance;
        }

        public final UserDeviceInfoSender injectApiClientIntoDeviceInfoSender(UserDeviceInfoSender instance) {
            UserDeviceInfoSender_MembersInjector.injectApiClientJson(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final UserProfilePresenter injectModuleConfigIntoReminder(UserProfilePresenter instance) {
            UserProfilePresenterInjector.injectModuleConfig(instance, (IdValueMap) moduleConfigProvider.get());
            return instance;
        }

        public final UserProfileReceiver injectApiClientIntoUserProfileReceiver(UserProfileReceiver instance) {
            UserProfileReceiver_MembersInjector.injectApiClientJson(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final UserProfileSender injectApiClientIntoUserProfileSender(UserProfileSender instance) {
            UserProfileSender_MembersInjector.injectApiClientJson(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final SettingsSync injectApiClientIntoSettings(SettingsSync instance) {
            SettingsSyncInjector.injectApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        /**
         * The interface methods from here on only delegate to the final helpers. A new injectable
         * type needs a method in AppInjector, a helper here and a delegating override.
         */
        @Override
        public void injectCrecheSender(CrecheSender crecheSender) {
            injectApiClientIntoCrecheSender(crecheSender);
        }

        @Override
        public void injectBookmarkSender(BookmarkSender bookmarkSender) {
            injectApiClientIntoBookmarkSender(bookmarkSender);
        }

        @Override
        public void injectReminder(UserProfilePresenter userProfilePresenter) {
            injectModuleConfigIntoReminder(userProfilePresenter);
        }

        @Override
        public void injectBookmarkTask(AreaDataLoader areaDataLoader) {
            injectApiClientIntoBookmarkTask(areaDataLoader);
        }

        @Override
        public void injectUserDeviceInfoSender(UserDeviceInfoSender userDeviceInfoSender) {
            injectApiClientIntoDeviceInfoSender(userDeviceInfoSender);
        }

        @Override
        public void injectDownloader(CrecheSearchConfig crecheSearchConfig) {
            injectApiClientIntoDownloader(crecheSearchConfig);
        }

        @Override
        public void injectLoader(ContentStartDateSync contentStartDateSync) {
            injectApiClientIntoLoader(contentStartDateSync);
        }

        @Override
        public void injectSavedStateSender(SavedStateSender savedStateSender) {
            injectApiClientIntoSavedStateSender(savedStateSender);
        }

        @Override
        public void injectUploader(UploadTask uploadTask) {
            injectApiClientIntoUploader(uploadTask);
        }

        @Override
        public void injectReader(AnalyticsUploader analyticsUploader) {
            injectApiTextIntoReader(analyticsUploader);
        }

        @Override
        public void injectUserProfileReceiver(UserProfileReceiver userProfileReceiver) {
            injectApiClientIntoUserProfileReceiver(userProfileReceiver);
        }

        @Override
        public void injectUserProfileSender(UserProfileSender userProfileSender) {
            injectApiClientIntoUserProfileSender(userProfileSender);
        }

        @Override
        public void injectFeedbackSender(ContentSyncTask contentSyncTask) {
            injectIntoFeedbackSender(contentSyncTask);
        }

        @Override
        public void injectWorker(AccountSettingsFragment accountSettingsFragment) {
            injectApiClientIntoWorker(accountSettingsFragment);
        }

        @Override
        public void injectView(ModuleView moduleView) {
            injectModuleConfigIntoView(moduleView);
        }

        @Override
        public void injectFetcher(ComposePresenter composePresenter) {
            injectApiClientIntoFetcher(composePresenter);
        }

        @Override
        public void injectSyncTask(SyncTask syncTask) {
            injectApiClientIntoSyncTask(syncTask);
        }

        @Override
        public void injectHandler(ProgressPresenterImpl progressPresenterImpl) {
            injectModuleConfigIntoHandler(progressPresenterImpl);
        }

        @Override
        public void injectSettings(SettingsSync settingsSync) {
            injectApiClientIntoSettings(settingsSync);
        }

        @Override
        public void injectLoginActivity(LoginActivity loginActivity) {
            injectApiClientIntoLoginActivity(loginActivity);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectModuleAndStoreIntoMainActivity(mainActivity);
        }

        @Override
        public void injectTimer(ContentSyncer contentSyncer) {
            injectTimerIntoTimerTask(contentSyncer);
        }

        /**
         * Order matters here. Two providers are created inside the arguments of other calls and
         * then reused. Moving a line that reads contextProvider above the line that assigns it
         * would pass null into that provider.
         */
        public final void initialize(AppModule module) {
            // sharedPreferencesProvider is assigned as the argument, so TimerStoreProvider
            // receives it rather than null.
            this.timerStoreProvider = lb.a_2.a(TimerStoreProvider.create(module, sharedPreferencesProvider = lb.a_2.a(SharedPreferencesProvider.create(module))));
            // contextProvider is created here and must exist before the next three providers are
            // built from it.
            this.apiClientJsonProvider = lb.a_2.a(ApiClientJsonProvider.create(module, contextProvider = lb.a_2.a(ContextProvider.create(module))));
            this.apiClientJsonTimeProvider = lb.a_2.a(ApiClientJsonTimeProvider.create(module, contextProvider));
            this.moduleConfigProvider = lb.a_2.a(ModuleConfigProvider.create(module, contextProvider));
            this.apiClientTextProvider = lb.a_2.a(ApiClientTextProvider.create(module, contextProvider));
        }

        public final AreaDataLoader injectApiClientIntoBookmarkTask(AreaDataLoader instance) {
            BookmarkTaskInjector.injectApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final BookmarkSender injectApiClientIntoBookmarkSender(BookmarkSender instance) {
            BookmarkSender_MembersInjector.injectApiClientJson(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        /**
         * Sets the time-based client, the JSON client and the module config on a ContentSyncer.
         */
        public final ContentSyncer injectTimerIntoTimerTask(ContentSyncer instance) {
            SyncInjector.setTimeApiClient(instance, (ApiClientJsonTime) apiClientJsonTimeProvider.get());
            SyncInjector.setApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            SyncInjector.setContentRepo(instance, (IdValueMap) moduleConfigProvider.get());
            return instance;
        }
    }
}
