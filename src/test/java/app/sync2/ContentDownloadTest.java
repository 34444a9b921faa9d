/*
 * End-to-end Robolectric tests that register a user with a locally started test server, run the
 * sync service to fill Realm, then open screens through Driver. They check what those screens
 * show, what they store, and what a later sync uploads. Setup registers the user before each test,
 * and every test first calls download(), so pages such as id 101 exist before any screen opens.
 * One server serves the whole class and keeps its state between tests. It is stopped, and the API
 * token cleared, after the last test. server.account reads back what the app sent.
 */
package app.sync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.google.gson.JsonObject;

import io.realm.Realm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import app.activities.ActivitiesFragment;
import app.content.ContentPagerFragment;
import app.content3.BookmarkHelper;
import app.content3.ContentPageUtils;
import app.contentpage.HomeFragment;
import app.database.ContentPageQueries;
import app.database.MessageDao;
import app.dialog.ImageZoomDialogFragment;
import app.database.SavedStateDao;
import app.database.UserDao;
import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;
import app.notification.NotificationScheduler;
import app.resources2.ResourceIds;
import java.io.File;
import org.meldafen.ecdc.data.model.user.UserRating;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import app.database.UserProfileDao;
import app.sync5.SyncState;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Driver;
import stubserver.EcdcServer;

/**
 * A registered user's content download from the server stand-in, and what the user's pages send
 * back on the next sync.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentDownloadTest {

    /**
     * Account key at the server: the registration credential is built from it, and server.account
     * looks up uploads by it.
     */
    private static final String EMAIL = "thandi@example.org";
    private static EcdcServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = Driver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the static API token keeps it from carrying into later test classes in the same
        // JVM.
        ApiClient.setUserAuthToken(null);
    }

    /** A user signed in at the server stand-in whose profile is registered, content started 6 days ago. */
    @Before
    public void registeredUser() throws IOException {
        // The credential is ID_TOKEN_PREFIX followed by the URL-safe Base64 of the email's UTF-8
        // bytes.
        String idToken = EcdcServer.ID_TOKEN_PREFIX + Base64.getUrlEncoder().encodeToString(EMAIL.getBytes(StandardCharsets.UTF_8));
        String token;
        // try-with-resources closes the OkHttp response and its body once the token is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "register")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"credentials\":\"" + idToken + "\"}")).build()).execute()) {
            // A reply without a token field throws here, failing setup before any test body runs.
            token = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject().get("token").getAsString();
        }
        // The token is set both on ApiClient for outgoing requests and on the stored user inside
        // the transaction below.
        ApiClient.setUserAuthToken(token);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                User user = UserDao.getCurrentUser(r);
                user.setAuthToken(token);
                UserProfile profile = UserProfileDao.getCurrentProfile(r);
                profile.setFirstName("Thandi");
                profile.setUsesCreche(false);
                profile.setLocation(new Location("WC", "Cape Town", -33.9, 18.4));
                // Six days in milliseconds: 6 × 24 × 3,600,000 = 518,400,000; the agenda test
                // expects today's row to read day 7.
                profile.setContentStartDate(new Date(System.currentTimeMillis() - 6 * 24 * 3600_000L));
                profile.setCurrentModule(1);
            });
        }
    }

    /** Runs the sync service on the request the app sends it for a user-started download. */
    private static void download() {
        // create() runs the service's onCreate; onHandleWork is then called directly, so the sync
        // runs on the test thread and has finished when it returns.
        SyncJobIntentService service = Robolectric.buildService(SyncJobIntentService.class).create().get();
        service.onHandleWork(new Intent(SyncJobIntentService.ACTION_START_SYNC_REQUEST)
                .putExtra(SyncState.USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE, new SyncState(true, false, true, 1).toBundle()));
        // Idling the main looper runs anything the sync posted to the UI thread before the test
        // inspects state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contentDownloadsAndASecondSyncWithNothingChangedDownloadsNothing() throws IOException {
        download();
        try (Realm realm = Realm.getDefaultInstance()) {
            ContentPage page = realm.where(ContentPage.class).equalTo("id", 101).findFirst();
            assertEquals("Day 1: Read a picture book together", page.getTitle());
            // realmSet$title writes the field directly, so the next sync shows whether it
            // overwrites a local change.
            realm.executeTransaction(r -> page.realmSet$title("kept"));
            // nothing changed at the server: the conditional requests answer 304
            download();
            // The local edit survives, so the unchanged page was not written again.
            assertEquals("kept", realm.where(ContentPage.class).equalTo("id", 101).findFirst().getTitle());

            JsonObject changed;
            // The first entry of the server's bundled content.json is read and given a new title.
            try (java.io.Reader in = new java.io.InputStreamReader(EcdcServer.class.getResourceAsStream("/server-data/content.json"), StandardCharsets.UTF_8)) {
                changed = com.google.gson.JsonParser.parseReader(in).getAsJsonArray().get(0).getAsJsonObject();
            }
            changed.addProperty("title", "Day 1: Tell a story");
            // After the server holds the changed entry, the next download must bring in the new
            // title.
            server.put("content", changed);
            download();
            assertEquals("Day 1: Tell a story", realm.where(ContentPage.class).equalTo("id", 101).findFirst().getTitle());
        }
    }

    /** The main screen asked to show the day pages from the given group, as a home's day entry asks. */
    private static HomeFragment openDayPage(Driver driver, int groupId) {
        // The group id travels in the request's span.
        PageState request = new PageState(PageType.CONTENT_PAGE_MULTI, true);
        request.setSpan(groupId);
        MainNavigator.postNavigationRequest(request);
        // settle lets the posted navigation run before the fragment lookup.
        driver.settle();
        // The pager is found by its CU_NAV_FRAGMENT tag; casting its current page to HomeFragment
        // fails with ClassCastException if another page type is showing.
        return (HomeFragment) ((ContentPagerFragment) ((MainActivity) driver.activity()).getSupportFragmentManager()
                .findFragmentByTag("CU_NAV_FRAGMENT")).getCurrentFragment();
    }

    @Test
    public void ratingADayPageAndCommentingOnItAreStoredAndTheNextSyncSendsThem() {
        download();
        Driver driver = new Driver().launch(MainActivity.class, new Intent());
        openDayPage(driver, 101);

        // each answered question brings the next: good, bad, then the feedback on the last
        driver.tap("Rate this activity").tap("@rating_good");
        assertTrue(driver.texts().toString(), driver.texts().contains("Was the activity easy to do at home?"));
        driver.tap("@rating_bad");
        try (Realm realm = Realm.getDefaultInstance()) {
            // Slot 0 holds the first question's answer, slot 1 the second's.
            assertEquals(UserRating.GOOD.getId(), SavedStateDao.getSavedStateByPageId(realm, 101).getUserRating(0).getId());
            assertEquals(UserRating.BAD.getId(), SavedStateDao.getSavedStateByPageId(realm, 101).getUserRating(1).getId());
        }
        driver.tap("Write a comment").type("@message", "We sang it twice").tap("Send");
        // The toast confirms the comment was accepted before any sync runs.
        assertEquals("Thank you for your comment!", ShadowToast.getTextOfLatestToast());
        download();
        // the answers as stored, one slot a question
        try (Realm realm = Realm.getDefaultInstance()) {
            // The raw stored value, read with realmGet$userRating, must arrive unchanged as the
            // uploaded rating.
            assertEquals(SavedStateDao.getSavedStateByPageId(realm, 101).realmGet$userRating(), server.account(EMAIL).savedStates.get(101).get("rating").getAsInt());
        }
        assertEquals("We sang it twice", server.account(EMAIL).savedStates.get(101).get("comment").getAsString());
    }

    @Test
    public void likingAnActivityBookmarksItsPageAndTheNextSyncSendsTheBookmark() {
        download();
        Driver driver = new Driver().launch(MainActivity.class, new Intent());
        try (Realm realm = Realm.getDefaultInstance()) {
            ContentPage page = ContentPageQueries.findPageById(realm, 101);
            ((MainActivity) driver.activity()).getSupportFragmentManager().beginTransaction()
                    .replace(ResourceIds.main_content, new ActivitiesFragment(page), "CU_NAV_FRAGMENT").commitNow();
            driver.tap("@btn_like");
            // The like is stored locally at once, before any sync.
            assertTrue(BookmarkHelper.isBookmarked(realm, page));
        }
        // a rotation re-creates the activity and its page from the saved page ids
        driver.recreate();
        assertTrue(driver.describe(), driver.texts().contains("Day 1: Tell a story"));
        // bookmarks are sent on Wi-Fi, not on mobile data
        shadowOf(driver.activity().getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        download();
        // settle lets queued work finish before the server's bookmarks are read.
        driver.settle();
        assertTrue(server.account(EMAIL).bookmarks.containsKey(101));
    }

    @Test
    public void aPageWhoseAudioIsMissingStreamsItOrWithStreamingOffOffersTheDownload() {
        download();
        Driver driver = new Driver().launch(MainActivity.class, new Intent());
        HomeFragment page = openDayPage(driver, 101);
        String url = server.baseUrl() + "files/song.wav";
        // The local path is derived from the page id and the audio URL; the file is absent until
        // downloaded.
        File song = new File(ContentPageUtils.audioFilePath(driver.activity(), 101, url));
        // Registers a 1000 ms clip with no preparation delay for that URL, so the shadow player
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(driver.activity(), Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(1000, 0));

        // the app streams the audio of a page whose file is missing
        page.audioButton1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.audioPresenter.audioPlayer.isPlaying());
        // Releasing the player clears it before the second click.
        page.audioPresenter.releasePlayer();

        // With streaming off, the missing file leads to the download prompt instead of playback.
        page.audioPresenter.audioStreamEnabled = false;
        page.audioButton1.performClick();
        driver.settle();
        assertTrue(driver.texts().toString(), driver.texts().contains("This audio is not on your phone yet. Download it now?"));
        driver.tap("Okay");
        // the download runs on its own client, which the driver does not wait for
        for (long end = System.currentTimeMillis() + 10_000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
            driver.settle();
        }
        assertTrue(song.isFile());
        assertEquals("The audio was downloaded.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingADayPagesImageOpensItInTheZoom() {
        download();
        Driver driver = new Driver().launch(MainActivity.class, new Intent());
        HomeFragment page = openDayPage(driver, 101);

        driver.tap("@content_image");
        // The zoom dialog is found in the page's parent fragment manager by its TAG.
        ImageZoomDialogFragment zoom = (ImageZoomDialogFragment) page.getParentFragmentManager().findFragmentByTag(ImageZoomDialogFragment.TAG);
        // The image URL argument must end with the day's image file name.
        assertTrue(zoom.requireArguments().getString("PARAM_IMG_URL").endsWith("day-1.png"));
    }

    @Test
    public void afterTheDownloadTheHomeShowsTheServersThemes() {
        download();
        Driver driver = new Driver().launch(org.meldafen.ecdc.ui.main.MainActivity.class, new Intent());
        // driver.fragment() is compared with a fully qualified class name.
        assertEquals("app.home3.HomeFragment", driver.fragment());
        org.junit.Assert.assertTrue(driver.texts().toString(), driver.texts().contains("Talking and listening"));
    }

    @Test
    public void theProgressPageCountsViewedPagesAndItsThemeShowsThemDone() {
        download();
        SavedState viewed = new SavedState();
        viewed.setPageId(101);
        viewed.setViewed(true);
        try (Realm realm = Realm.getDefaultInstance()) {
            // Marking page 101 viewed before launch gives the progress screen exactly one viewed
            // page.
            SavedStateDao.insertSavedState(realm, viewed);
        }
        Driver driver = new Driver().launch(org.meldafen.ecdc.ui.main.MainActivity.class, new Intent()
                .putExtra(org.meldafen.ecdc.ui.main.MainActivity.PARAM_OPEN_APP_NAV_REQUEST, new PageState(PageType.PROGRESS)));
        // Each theme shows viewed pages over its pages in this module: 1 of 11 for the first, 0 of
        // 2 for the other.
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList("Talking and listening", "1 / 11", "Moving and playing", "0 / 2")));
        driver.tap("Talking and listening");
        assertEquals("app.progress.ProgressDetailsFragment", driver.fragment());
        // the theme's eleven pages of this module, the first one viewed
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList("1 / 11", "Activity 11")) && !driver.texts().contains("Activity 12"));
        // The start compound drawable, index 0, marks the viewed page; an unviewed one has none.
        assertNotNull(((TextView) driver.find("Activity 1")).getCompoundDrawables()[0]);
        assertNull(((TextView) driver.find("Activity 2")).getCompoundDrawables()[0]);
    }

    /** The theme of the home's first row. */
    private static String firstTheme(Driver driver) {
        // Returns the first of the driver's texts that is one of the three theme names, or null if
        // none is showing.
        return driver.texts().stream().filter(Arrays.asList("Talking and listening", "Moving and playing", "Counting and shapes")::contains).findFirst().orElse(null);
    }

    @Test
    public void switchingModuleChangesTheHome() {
        download();
        Driver driver = new Driver().launch(org.meldafen.ecdc.ui.main.MainActivity.class, new Intent());
        // module 1 starts with a talking day, module 2 with a counting day
        assertEquals("Talking and listening", firstTheme(driver));
        ((org.meldafen.ecdc.ui.main.MainActivity) driver.activity()).switchModule(2);
        // settle lets the home rebuild for the new module before it is read.
        driver.settle();
        assertEquals("app.home3.HomeFragment", driver.fragment());
        assertEquals("Counting and shapes", firstTheme(driver));
    }

    @Test
    public void aThemeOnTheHomeOpensItsWeekWhoseDayOpensItsActivitySelectionAndAnActivity() {
        download();
        Driver driver = new Driver().launch(org.meldafen.ecdc.ui.main.MainActivity.class, new Intent());
        driver.tap("Talking and listening");
        // The theme opens its first week, headed by the theme name in capitals.
        org.junit.Assert.assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList("Week at a glance: TALKING AND LISTENING > Week 1", "Monday")));
        // Monday's creative activities
        driver.tap("@btn_creative");
        assertTrue(driver.describe(), driver.texts().contains("Make a paper puppet"));
        driver.tap("Make a paper puppet");
        // The activity page's breadcrumb names the theme and the creative type.
        assertTrue(driver.texts().toString(), driver.texts().contains("ACTIVITY > TALKING AND LISTENING  > CREATIVE"));
    }

    @Test
    public void aThemeRowsTypeButtonOpensTheOverviewOfThosePagesWithTheirStory() {
        download();
        Driver driver = new Driver().launch(org.meldafen.ecdc.ui.main.MainActivity.class, new Intent());
        driver.tap("Story fun");
        assertEquals("app.content4.OverviewFragment", driver.fragment());
        // The overview lists the story pages under the tapped type, with the story's own title.
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList("Story fun: Act out the little red hen", "The little red hen")));
    }

    @Test
    public void theResourcesWordworksListShowsTheDownloadedWordWork() {
        download();
        Driver driver = new Driver().launch(MainActivity.class, new Intent()
                .putExtra(MainActivity.PARAM_OPEN_APP_NAV_REQUEST, new PageState(PageType.RESOURCES)));
        driver.tap("@card_wordworks");
        // Both downloaded word-work items must be listed.
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList("Rhyming words", "Letter sounds")));
    }

    @Test
    public void aSuperUsersDrawerOpensTheAgendaOfTheDownloadedDays() throws InterruptedException {
        download();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Permission level 2 makes the drawer show the Super user entry.
            realm.executeTransaction(r -> UserProfileDao.getCurrentProfile(r).setPermissionLevel(2));
        }
        Driver driver = new Driver().launch(org.meldafen.ecdc.ui.main.MainActivity.class, new Intent());
        driver.tap("Super user");
        assertEquals("agenda.AgendaFragment", driver.fragment());
        // one row a day from the first day to today, each with its day number; built off the main thread
        String today = new java.text.SimpleDateFormat("EEE MMM d", java.util.Locale.UK).format(new Date());
        // today's row is the last; under the column titles it may sit below the screen's end
        androidx.recyclerview.widget.RecyclerView list = driver.activity().findViewById(app.resources2.ResourceIds.recyclerView);
        // Polls up to 15 seconds, sleeping 50 ms so the background build can run, and scrolls to
        // the last row each time so a late row gets laid out.
        for (long end = System.currentTimeMillis() + 15_000; !driver.texts().contains(today) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
            driver.settle();
        }
        List<String> texts = driver.texts();
        // The text just after today's label is its day number: content started 6 days ago, so
        // today is day 7.
        org.junit.Assert.assertEquals(texts.toString(), "7", texts.get(texts.indexOf(today) + 1));
    }

    @Test
    public void aPlannedMessageFromTheServerOffersSnoozeAndItsReceiverRuns() throws Exception {
        download();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // createAlarmIntent builds the pending intent for message 307, and send() fires it as the
        // alarm would.
        NotificationScheduler.createAlarmIntent(app, 307).send();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Notification shown = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(307);
        // The second notification action, index 1, is the snooze action.
        assertEquals("Snooze", shown.actions[1].title.toString());
        shown.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        try (Realm realm = Realm.getDefaultInstance()) {
            // After snoozing, the message is no longer marked shown.
            assertFalse(MessageDao.getMessageById(realm, 307).isShown());
        }
    }

    @Test
    public void theIxrizaHomeShowsTheCategoriesAsBlocksAndABlockOpensItsUnits() {
        download();
        Driver driver = new Driver().launch(org.meldafen.ecdc.ui.main.MainActivity.class, new Intent());
        ((org.meldafen.ecdc.ui.main.MainActivity) driver.activity()).ixriza = true;
        app.navigation.MainNavigator.postNavigationRequest(new app.navigation.PageState(app.navigation.PageType.HOME, true));
        driver.settle();
        assertEquals("app.category.HomeFragment", driver.fragment());
        org.junit.Assert.assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList("Stories", "Songs and rhymes")));
        driver.tap("Stories");
        // A block leads to the theme home that lists its units.
        assertEquals("app.home3.HomeFragment", driver.fragment());
    }
}
