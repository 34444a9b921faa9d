/*
 * Wires the app's shared objects into screens, presenters, senders and sync tasks by hand.
 * AppComponent.builder() takes an AppModule, and build() checks it was set and creates
 * AppComponentImpl. Its initialize() wraps each factory in DoubleCheck, so the context,
 * preferences, timer store, module config and three API clients are each created once, on first
 * use, and then shared. Each inject or injectMembers override forwards to a helper method that
 * fetches the needed objects from those providers and sets them on the given instance through that
 * target's injector class.
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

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

public abstract class AppComponent {

    /**
     * Entry point; call setModule before build().
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public static final class AppComponentBuilder {
        public AppModule module;

        public AppComponentBuilder setModule(AppModule module) {
            // A null module is rejected here, when it is set, rather than later in build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public AppInjector build() {
            // Throws if setModule was never called, so AppComponentImpl is never constructed
            // without a module.
            Preconditions.checkBuilderRequirement(module, AppModule.class);
            return new AppComponentImpl(module);
        }
    }

    /**
     * Holds one memoized provider per binding; initialize() fills them from the constructor, so
     * they are set before any inject method can run.
     */
    public static final class AppComponentImpl implements AppInjector {
        public final AppComponentImpl self = this;
        /**
         * The providers are raw Provider types, so every get() result is cast where it is used,
         * and a mismatched cast fails at run time rather than at compile time.
         */
        public Provider timerStoreProvider;
        public Provider apiClientJsonProvider;
        public Provider contextProvider;
        public Provider apiClientJsonTimeProvider;
        public Provider moduleConfigProvider;
        public Provider sharedPreferencesProvider;
        public Provider apiClientTextProvider;

        public AppComponentImpl(AppModule module) {
            initialize(module);
        }

        /**
         * Each helper fetches its dependency at call time; because apiClientJsonProvider is
         * DoubleCheck-wrapped, every target receives the same ApiClientJson instance.
         */
        public final ContentStartDateSync injectApiClientIntoLoader(ContentStartDateSync instance) {
            ContentStartDateSyncInjector.injectApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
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


        public final LoginActivity injectApiClientIntoLoginActivity(LoginActivity instance) {
            LoginClientInjector.setApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        /**
         * MainActivity gets two dependencies, the module config map and the timer store; the first
         * get() on the timer store also creates SharedPreferences through its nested provider.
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
         * ContentSyncTask receives four dependencies, the most of any target here; each get()
         * builds its object on first use only, so the call order does not change which instances
         * are shared.
         */
        public final ContentSyncTask injectIntoFeedbackSender(ContentSyncTask instance) {
            app.sync.task.SyncTaskInjector.injectPreferences(instance, (ExpiryStore) timerStoreProvider.get());
            app.sync.task.SyncTaskInjector.injectApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            app.sync.task.SyncTaskInjector.injectTimeApiClient(instance, (ApiClientJsonTime) apiClientJsonTimeProvider.get());
            app.sync.task.SyncTaskInjector.injectRepository(instance, (IdValueMap) moduleConfigProvider.get());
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


        /**
         * The interface overrides only delegate; the instance each helper returns is discarded
         * here.
         */
        @Override
        public void injectMembers(CrecheSender crecheSender) {
            injectApiClientIntoCrecheSender(crecheSender);
        }

        @Override
        public void injectMembers(BookmarkSender bookmarkSender) {
            injectApiClientIntoBookmarkSender(bookmarkSender);
        }

        @Override
        public void inject(UserProfilePresenter userProfilePresenter) {
            injectModuleConfigIntoReminder(userProfilePresenter);
        }

        @Override
        public void inject(AreaDataLoader areaDataLoader) {
            injectApiClientIntoBookmarkTask(areaDataLoader);
        }

        @Override
        public void injectMembers(UserDeviceInfoSender userDeviceInfoSender) {
            injectApiClientIntoDeviceInfoSender(userDeviceInfoSender);
        }

        @Override
        public void inject(CrecheSearchConfig crecheSearchConfig) {
            injectApiClientIntoDownloader(crecheSearchConfig);
        }

        @Override
        public void inject(ContentStartDateSync contentStartDateSync) {
            injectApiClientIntoLoader(contentStartDateSync);
        }

        @Override
        public void injectMembers(SavedStateSender savedStateSender) {
            injectApiClientIntoSavedStateSender(savedStateSender);
        }


        @Override
        public void inject(AnalyticsUploader analyticsUploader) {
            injectApiTextIntoReader(analyticsUploader);
        }

        @Override
        public void inject(UserProfileReceiver userProfileReceiver) {
            injectApiClientIntoUserProfileReceiver(userProfileReceiver);
        }

        @Override
        public void inject(UserProfileSender userProfileSender) {
            injectApiClientIntoUserProfileSender(userProfileSender);
        }

        @Override
        public void inject(ContentSyncTask contentSyncTask) {
            injectIntoFeedbackSender(contentSyncTask);
        }

        @Override
        public void inject(AccountSettingsFragment accountSettingsFragment) {
            injectApiClientIntoWorker(accountSettingsFragment);
        }

        @Override
        public void inject(ModuleView moduleView) {
            injectModuleConfigIntoView(moduleView);
        }

        @Override
        public void inject(ComposePresenter composePresenter) {
            injectApiClientIntoFetcher(composePresenter);
        }


        @Override
        public void inject(ProgressPresenterImpl progressPresenterImpl) {
            injectModuleConfigIntoHandler(progressPresenterImpl);
        }


        @Override
        public void inject(LoginActivity loginActivity) {
            injectApiClientIntoLoginActivity(loginActivity);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectModuleAndStoreIntoMainActivity(mainActivity);
        }

        @Override
        public void inject(ContentSyncer contentSyncer) {
            injectTimerIntoTimerTask(contentSyncer);
        }

        public final void initialize(AppModule module) {
            // DoubleCheck.provider memoizes: the first get() runs the wrapped factory under a lock
            // and every later call returns the cached object.
            this.timerStoreProvider = DoubleCheck.provider(TimerStoreProvider.create(module, sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesProvider.create(module))));
            this.apiClientJsonProvider = DoubleCheck.provider(ApiClientJsonProvider.create(module, contextProvider = DoubleCheck.provider(ContextProvider.create(module))));
            this.apiClientJsonTimeProvider = DoubleCheck.provider(ApiClientJsonTimeProvider.create(module, contextProvider));
            this.moduleConfigProvider = DoubleCheck.provider(ModuleConfigProvider.create(module, contextProvider));
            this.apiClientTextProvider = DoubleCheck.provider(ApiClientTextProvider.create(module, contextProvider));
        }

        /**
         * Reached through inject(AreaDataLoader); it uses the same shared JSON client as the other
         * helpers.
         */
        public final AreaDataLoader injectApiClientIntoBookmarkTask(AreaDataLoader instance) {
            BookmarkTaskInjector.injectApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        public final BookmarkSender injectApiClientIntoBookmarkSender(BookmarkSender instance) {
            BookmarkSender_MembersInjector.injectApiClientJson(instance, (ApiClientJson) apiClientJsonProvider.get());
            return instance;
        }

        /**
         * ContentSyncer gets both JSON clients plus the module config; fetching the time client
         * first also creates the shared Context if nothing else has yet.
         */
        public final ContentSyncer injectTimerIntoTimerTask(ContentSyncer instance) {
            SyncInjector.setTimeApiClient(instance, (ApiClientJsonTime) apiClientJsonTimeProvider.get());
            SyncInjector.setApiClient(instance, (ApiClientJson) apiClientJsonProvider.get());
            SyncInjector.setContentRepo(instance, (IdValueMap) moduleConfigProvider.get());
            return instance;
        }
    }
}
