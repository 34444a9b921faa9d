package org.meldafen.ecdc.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.EventTracker;
import analytics.EventTypeMapper;

import app.alert.MessageDialog;
import app.content3.BookmarkHelper;
import app.content3.IdValueMap;
import app.content3.UserSetup;
import app.database.UserProfileDao;
import app.di.InjectorProvider;
import app.dialog.AlertDialogBuilder;
import app.model.ProfileChangedEvent;
import app.navigation.DrawerAnimToggle;
import app.navigation.PageFragment;
import app.navigation.PageState;
import app.navigation.PageType;
import app.prefs.AppPreferences;
import app.ratingdialog.RatingDialog;
import app.resources2.BooleanResources;
import app.resources2.ColorIds;
import app.resources2.StringResources2;
import app.status.StatusInfo;
import app.status.SyncFinishedEvent;
import app.status.SyncProgressEvent;
import app.sync5.SyncState;
import app.register.RegisterCallbacks;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.ui.binding.MainActivityBinding;

import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageDisplayType;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

import timing.ExpiryKey;
import timing.ExpiryStore;

import tutorial.TutorialDialogFragment;

/**
 * The main screen: toolbar, drawer and one page container. Every page opens here from a PageState
 * request (posted through MainNavigator, chosen in the drawer, or handed in by the splash or a
 * notification) and is tagged CU_NAV_FRAGMENT.
 */
public class MainActivity extends BaseActivity implements TutorialDialogFragment.OnPagerDialogCancelListener, RegisterCallbacks {

    public static final String NAV_FRAGMENT_TAG = "CU_NAV_FRAGMENT";
    public static final String PARAM_OPEN_APP_NAV_REQUEST = "PARAM_OPEN_APP_NAV_REQUEST";
    private static final String ACTION_SYNC_PROGRESS = "org.meldafen.ecdc.data.sync.progress.LOCAL_BROADCAST_PUBLISH_PROGRESS";
    private static final int MENU_ABOUT = 1000;
    private static final int MENU_AGENDA = 1001;
    private static final int MENU_MODULES = 2000;

    /** Drawer entries in their order: the page and its title. */
    private static final Object[][] DRAWER_PAGES = {
            {PageType.HOME, StringResources2.main_title_home},
            {PageType.MESSAGES, StringResources2.main_title_messages},
            {PageType.BOOKMARKS, StringResources2.main_title_bookmarks},
            {PageType.RESOURCES, StringResources2.main_title_resources},
            {PageType.PROGRESS, StringResources2.main_title_progress},
            {PageType.SEARCH_OVERVIEW, StringResources2.main_title_search_activities},
            {PageType.SETTINGS, StringResources2.main_title_settings},
            {PageType.HELP, StringResources2.main_title_help},
    };

    public IdValueMap moduleCatalog;
    public ExpiryStore tutorialPrefs;

    public MainActivityBinding binding;
    public DrawerAnimToggle drawerToggle;
    public PageType currentPageType = PageType.HOME;
    public MessageDialog syncDialog;
    public boolean ixriza;

    private final BroadcastReceiver syncProgressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onSyncProgress(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        ((InjectorProvider) getApplication()).injector().inject(this);
        ixriza = getResources().getBoolean(BooleanResources.is_current_module_bird_seed);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The pages show their titles in the toolbar's own title views.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.findViews();
        drawerToggle = new DrawerAnimToggle(this, binding.contentDrawer, binding.toolbar,
                StringResources2.navigation_drawer_open, StringResources2.navigation_drawer_close);
        binding.contentDrawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        buildDrawer();
        binding.navView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        getSupportFragmentManager().addOnBackStackChangedListener(this::onPageShown);
        LocalBroadcastManager.getInstance(this).registerReceiver(syncProgressReceiver, new IntentFilter(ACTION_SYNC_PROGRESS));
        if (savedInstanceState == null) {
            PageState request = getIntent().getParcelableExtra(PARAM_OPEN_APP_NAV_REQUEST);
            logOpenedFromNotification(getIntent());
            openPage(new PageState(PageType.HOME));
            if (request != null && request.getPageType() != PageType.HOME) {
                openPage(request);
            }
            // The app's first start (counted by the splash) shows the tutorial; the download waits
            // until it closes.
            if (app.prefs.AppPreferences.AppStartPrefs.getAppStartCount(this) != 1 || !showTutorial()) {
                requestSyncIfDue();
            }
            new EventTypeMapper().syncUserStatus(this, user);
            UserSetup.sendDeviceInfo(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PageState request = intent.getParcelableExtra(PARAM_OPEN_APP_NAV_REQUEST);
        logOpenedFromNotification(intent);
        if (request != null) {
            openPage(request);
        }
    }

    /** A message notification's open action names its message and action type for the analytics. */
    private void logOpenedFromNotification(Intent intent) {
        if (intent.hasExtra("PARAM_OPEN_APP_FROM_NOTIFICATION_MESSAGE_ID")) {
            UserProfile profile = getProfile();
            analytics2.NotificationAnalytics.logOpened(intent.getIntExtra("PARAM_OPEN_APP_FROM_NOTIFICATION_MESSAGE_ID", 0),
                    intent.getIntExtra("PARAM_OPEN_APP_FROM_NOTIFICATION_ACTION_TYPE_FOR_LOGGING", 0),
                    profile == null ? null : profile.getCurrentLanguage(), this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // The events logged while the app was in use go to the store the sync adapter uploads.
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(getApplicationContext())).flush();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncProgressReceiver);
        }
        if (syncDialog != null) {
            syncDialog.dismiss();
        }
        super.onDestroy();
    }

    // ---- pages

    /** A navigation request from MainNavigator. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationRequest(PageState request) {
        openPage(request);
    }

    /**
     * The fragment that shows a page type, or null when this build has none for it.
     */
    public PageFragment pageFor(PageState request) {
        PageType type = request.getPageType();
        switch (type) {
            case HOME:
                return new PageFragment(type, ixriza ? app.category.HomeFragment.class : app.home3.HomeFragment.class);
            case THEME_HOME:
            case BIRD_SEED_HOME:
                return new PageFragment(type, app.home3.HomeFragment.class);
            case CONTENT_OVERVIEW:
                return new PageFragment(type, app.content4.OverviewFragment.class);
            case CONTENT_PAGE_SINGLE:
            case CONTENT_PAGE_MULTI:
                return new PageFragment(type, request.getDisplayType() == ContentPageDisplayType.WEB ? app.contentpage2.ContentPageFragment.class
                        : request.getDisplayType() == ContentPageDisplayType.IMAGE ? app.content.page.ContentPageFragment.class : app.content.ContentPagerFragment.class);
            case RESOURCES:
                return new PageFragment(type, resources2.ResourcesFragment.class);
            case RESOURCES_TOC:
                return new PageFragment(type, resources2.ResourcesTocFragment.class);
            case SEARCH_OVERVIEW:
                return new PageFragment(type, app.search.SearchOverviewFragment.class);
            case SEARCH_DETAILS:
                return new PageFragment(type, search.SearchDetailsFragment.class);
            case MESSAGES:
                return new PageFragment(type, app.ui.messages.MessagesFragment.class);
            case SETTINGS:
            case SU_SETTINGS:
                return new PageFragment(type, app.settings.SettingsFragment.class);
            case HELP:
                return new PageFragment(type, app.help.HelpInfoFragment.class);
            case USER_PROFILE:
                return new PageFragment(type, ui.profile.UserProfileFragment.class);
            case ACTIVITY_SELECTION:
                return new PageFragment(type, app.ixriza.ActivitySelectionFragment.class);
            case BOOKMARKS:
                return new PageFragment(type, app.bookmarks.BookmarksFragment.class);
            case MESSAGE_SINGLE:
                return new PageFragment(type, app.message.MessageSingleFragment.class);
            case PROGRESS:
                return new PageFragment(type, app.progress2.ProgressFragment.class);
            case PROGRESS_DETAILS:
                return new PageFragment(type, app.progress.ProgressDetailsFragment.class);
            default:
                return null;
        }
    }

    /**
     * The arguments each page reads from a request (see PageState's senders).
     */
    public static Bundle pageArguments(PageState request) {
        Bundle args = new Bundle();
        PageType type = request.getPageType();
        args.putInt("PARAM_ITEM_TYPE", request.getIndex());
        args.putInt("PARAM_CONTENT_PAGE_THEME", request.getLevel());
        args.putInt("PARAM_THEME_MODEL_ID", request.getLevel());
        args.putInt("PARAM_DAY_NUMBER", request.getOffset());
        if (type == PageType.CONTENT_OVERVIEW) {
            args.putInt("PARAM_DAY_NUMBER_TO", request.getPriority());
        }
        args.putInt("PARAM_ITEM_GROUP_ID", request.getSpan());
        // A single content page names its page in count; every other page its item in selectedId.
        args.putInt("PARAM_ITEM_ID", type == PageType.CONTENT_PAGE_SINGLE ? request.getCount() : request.getSelectedId());
        args.putString("PARAM_REFERENCE", request.getKey());
        args.putString("PARAM_STATIC_SUB_TITLE", request.getSubtitle());
        if (request.getItems() != null) {
            args.putIntegerArrayList("PARAM_ITEM_GROUP_IDS", new ArrayList<Integer>(request.getItems()));
        } else if (type == PageType.CONTENT_PAGE_SINGLE && request.getCount() > 0) {
            // A request that names its page (search, tables of contents, a story) shows that page,
            // not the day pages the pager holds otherwise.
            args.putIntegerArrayList("PARAM_ITEM_GROUP_IDS", new ArrayList<Integer>(java.util.Collections.singletonList(request.getCount())));
        }
        args.putBoolean("PARAM_DISPLAY_TAB_BAR", type == PageType.CONTENT_PAGE_MULTI);
        return args;
    }

    /**
     * Shows the requested page in the container. Home replaces everything; other pages go on the
     * back stack above it.
     */
    public void openPage(PageState request) {
        PageFragment page = pageFor(request);
        Fragment fragment = page == null ? null : page.createFragment();
        if (fragment == null) {
            return;
        }
        fragment.setArguments(pageArguments(request));
        FragmentManager manager = getSupportFragmentManager();
        boolean home = request.getPageType() == PageType.HOME;
        if (home) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction()
                .replace(binding.mainContent.getId(), fragment, NAV_FRAGMENT_TAG);
        if (!home) {
            transaction.addToBackStack(request.getPageType().name());
        }
        transaction.commit();
        manager.executePendingTransactions();
        binding.contentDrawer.closeDrawer(GravityCompat.START);
        onPageShown();
    }

    /** Toolbar title and colours follow the page on top. */
    public void onPageShown() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NAV_FRAGMENT_TAG);
        if (fragment instanceof BaseFragment) {
            currentPageType = ((BaseFragment) fragment).getPageType();
        }
        binding.toolbar.updateForFragment(this, currentPageType, ColorIds.colorPrimary);
        invalidateOptionsMenu();
    }

    public Fragment getPageFragment() {
        return getSupportFragmentManager().findFragmentByTag(NAV_FRAGMENT_TAG);
    }

    @Override
    public void onBackPressed() {
        if (binding.contentDrawer.isDrawerOpen(GravityCompat.START)) {
            binding.contentDrawer.closeDrawer(GravityCompat.START);
            return;
        }
        Fragment fragment = getPageFragment();
        if (fragment instanceof BaseFragment) {
            BaseFragment page = (BaseFragment) fragment;
            if (page.interceptBackPress() || page.isOverlayShown()) {
                return;
            }
        }
        super.onBackPressed();
    }

    // ---- toolbar menu

    /** One menu for every page; each page's own items show while it is on top, and it handles them. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(app.resources2.IdResources.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean content = currentPageType == PageType.CONTENT_PAGE_SINGLE || currentPageType == PageType.CONTENT_PAGE_MULTI;
        menu.findItem(app.resources2.ResourceIds.action_rating).setVisible(content);
        menu.findItem(app.resources2.ResourceIds.action_help_tips).setVisible(content || currentPageType == PageType.RESOURCES_TOC);
        menu.findItem(app.resources2.ResourceIds.action_bookmarks_sort_order).setVisible(currentPageType == PageType.BOOKMARKS);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == app.resources2.ResourceIds.action_font_settings) {
            app.dialog.ProgressSliderFragment.factory.newInstance().show(getSupportFragmentManager(), "font_settings");
            return true;
        }
        if (item.getItemId() == app.resources2.ResourceIds.action_audio_settings) {
            app.dialog.VolumeDialogFragment.Companion.newInstance().show(getSupportFragmentManager(), "audio_settings");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- drawer and modules

    public void buildDrawer() {
        Menu menu = binding.navView.getMenu();
        menu.clear();
        int order = 0;
        for (Object[] entry : DRAWER_PAGES) {
            PageType type = (PageType) entry[0];
            if (pageFor(new PageState(type)) != null) {
                menu.add(Menu.NONE, type.getId(), order++, (Integer) entry[1]);
            }
        }
        if (moduleCatalog != null) {
            for (int i = 0; i < moduleCatalog.getIds().size(); i++) {
                menu.add(1, MENU_MODULES + moduleCatalog.getIds().get(i), order++, moduleCatalog.getLabels().get(i));
            }
        }
        UserProfile profile = getProfile();
        if (profile != null && profile.isSuperUser()) {
            menu.add(2, MENU_AGENDA, order++, StringResources2.main_title_super_user);
        }
        menu.add(2, MENU_ABOUT, order, StringResources2.main_title_about);
    }

    public boolean onDrawerItemSelected(MenuItem item) {
        binding.contentDrawer.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == MENU_ABOUT) {
            showAboutDialog();
        } else if (id == MENU_AGENDA) {
            showAgenda();
        } else if (id >= MENU_MODULES) {
            switchModule(id - MENU_MODULES);
        } else {
            // Help opens its help text (item 1); the page's other items show the app's info.
            openPage(new PageState(PageType.fromId(id), true, 0, 0, id == PageType.HELP.getId() ? 1 : -1));
        }
        return true;
    }

    /** A super user's day-by-day agenda of content and messages; it has no page type of its own. */
    public void showAgenda() {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.mainContent.getId(), agenda.AgendaFragment.FACTORY.newInstance(), NAV_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit();
    }

    public void openDrawer() {
        binding.contentDrawer.openDrawer(GravityCompat.START);
        drawerToggle.animateSlide();
    }

    /** Back to the home page, with the navigation rebuilt. */
    public void refreshNavigation() {
        buildDrawer();
        openPage(new PageState(PageType.HOME, true));
    }

    public UserProfile getProfile() {
        return UserProfileDao.getCurrentProfile(realm);
    }

    /**
     * Makes a module the current one: stored on the profile, announced, and the home shows it.
     */
    public void switchModule(int moduleId) {
        UserProfile profile = getProfile();
        if (profile != null && profile.getCurrentModule() != moduleId) {
            realm.executeTransaction(r -> {
                profile.setCurrentModule(moduleId);
                profile.setDirty(true);
            });
            EventBus.getDefault().post(new ProfileChangedEvent(moduleId));
            if (currentPageType == PageType.HOME) {
                openPage(new PageState(PageType.HOME, true));
            }
        }
    }

    public void toggleBookmark(ContentPage page) {
        BookmarkHelper.addOrRestoreBookmark(realm, page);
    }

    private boolean showTutorial() {
        UserProfile profile = getProfile();
        tutorial.TutorialBuilder builder = profile == null ? null : new tutorial.TutorialBuilder(this, profile);
        if (builder == null || !builder.buildPages()) {
            return false;
        }
        builder.show(getSupportFragmentManager());
        return true;
    }

    /** The first-run tutorial closed: the download it held back may start now. */
    @Override
    public void onPagerDialogCancel() {
        requestSyncIfDue();
    }

    /** Asks for the good/bad rating of one of the page's rating items; its button opens the feedback dialog. */
    public void showActivityRatingDialog(Ratable ratable, String message, int colour, int position, int totalItems) {
        RatingDialog.Companion.newInstance(getString(StringResources2.rate_this_activity), message, ratable, position, totalItems, 0, colour)
                .show(getSupportFragmentManager(), "RatingDialog");
    }

    /**
     * An answered rating question leads to the next of the activity's questions, as many as
     * BasePresenter.showRatingDialog counts, until the last is answered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRatingEntry(app.model.RatingEntry entry) {
        String[] messages = getResources().getStringArray(app.resources2.ArrayRes.activity_rating_dialog_messages);
        int[] colours = getResources().getIntArray(app.resources2.ArrayRes.activity_rating_dialog_colors);
        int next = entry.getPosition() + 1;
        if (next < messages.length) {
            showActivityRatingDialog(entry.getRatable(), messages[next], colours[next], next, messages.length);
        }
    }

    // ---- content download

    /** Asks the sync service for an update when the last full download has expired. */
    public void requestSyncIfDue() {
        if (tutorialPrefs != null && tutorialPrefs.isExpired(ExpiryKey.SYNC_GENERAL) && !SyncJobIntentService.isSyncInProgress()) {
            Intent intent = new Intent(this, SyncJobIntentService.class);
            intent.setAction(SyncJobIntentService.ACTION_START_SYNC_REQUEST);
            SyncJobIntentService.enqueueSyncWork(this, intent);
        }
    }

    /** A download asked for by a screen (empty home, changed start date or languages). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusInfo(StatusInfo statusInfo) {
        runSync(statusInfo, null);
    }

    /**
     * Starts a full content download the user asked for and shows its dialog with progress until it
     * ends. A null state downloads every language of the profile.
     */
    public void runSync(StatusInfo statusInfo, SyncState syncState) {
        SyncState state = syncState != null ? syncState : new SyncState(true, false, true, 1);
        syncDialog = new AlertDialogBuilder(this, statusInfo.getMessage())
                .setTitle(statusInfo.getTitle())
                .setCancelable(statusInfo.isDismissible())
                .setShowButtons(statusInfo.isDismissible())
                .setProgressVisible(true)
                .setIndeterminate(true)
                .setPrevious(syncDialog)
                .show();
        Intent intent = new Intent(this, SyncJobIntentService.class);
        intent.setAction(SyncJobIntentService.ACTION_START_SYNC_REQUEST);
        intent.putExtra(SyncState.USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE, state.toBundle());
        SyncJobIntentService.enqueueSyncWork(this, intent);
    }

    public MessageDialog getSyncDialog() {
        return syncDialog;
    }

    /** Local progress broadcasts of a running download; the done one closes the dialog. */
    public void onSyncProgress(Intent intent) {
        if (!intent.getBooleanExtra("LOCAL_BROADCAST_PROGRESS_DONE", false)) {
            return;
        }
        EventBus.getDefault().post(new SyncProgressEvent());
        if (intent.hasExtra("LOCAL_BROADCAST_PROGRESS_FINISHED")) {
            if (syncDialog != null) {
                syncDialog.dismiss();
            }
            EventBus.getDefault().post(new SyncFinishedEvent(intent.getBooleanExtra("LOCAL_BROADCAST_PROGRESS_FINISHED", false) ? 1 : 0));
        }
    }

    /**
     * The profile page opens the crèche and children pages as dialogs here; in that mode they save,
     * send and close themselves and show their own progress, so nothing is left to the host.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void proceed() {
    }

    @Override
    public void navigateNext() {
    }
}
