/*
 * Robolectric tests of the app's work away from its screens: message alarms after a boot, the
 * notification a fired alarm shows and its snooze action, the download prompt, the device info
 * sent from the main screen, and analytics rows uploaded by the sync adapter. The @Before step
 * stores five messages and a registered profile whose content starts now. The @After step deletes
 * the Realm and clears the static sync adapter. Alarms are read back from the ShadowAlarmManager
 * by their message-id extra. waitFor idles the main looper until a condition holds. Tests that
 * need the stub server start it through Driver and register an account first.
 */
package org.meldafen.ecdc.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.accounts.Account;
import android.content.SyncResult;
import android.os.Build;
import android.os.Bundle;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.app.JobIntentService;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import analytics.EventTracker;
import app.content3.ContentStartDateSync;
import app.database.RowSequenceStore;
import app.realm.RealmAnalyticsEvent;
import app.sync4.AnalyticsUploader;
import app.sync5.SyncBroadcasts;
import app.sync5.SyncState;
import app.database.MessageDao;
import app.database.UserDao;
import app.database.UserProfileDao;
import app.notification.NotificationScheduler;
import app.prefs.AppPreferences;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.anal.sync.SyncAdapterService;
import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import start.Driver;
import stubserver.EcdcServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * The profile's content start date, kept so the boot test can compute the expected trigger
     * time.
     */
    private Date start;

    @Before
    public void registeredUserWithMessages() {
        start = new Date();
        // The five messages are all type 1 in module 1. Messages 1 and 2 are English, for days 2
        // and 3, and only 2 may snooze. Message 3 matches 1 but is marked shown below. Message 4
        // is for day 20, and message 5 is in another language.
        String json = "[{id:1,type:1,day:2,time:'08:00:00',language:eng,module:1,title:'Sing',text:'Sing a song'},"
                + "{id:2,type:1,day:3,time:'09:30:00',language:eng,module:1,title:'Read together',text:'Read a book',snooze:true},"
                + "{id:3,type:1,day:2,time:'08:00:00',language:eng,module:1},{id:4,type:1,day:20,time:'08:00:00',language:eng,module:1},"
                + "{id:5,type:1,day:2,time:'08:00:00',language:xho,module:1}]";
        Message[] messages = new GsonBuilder().setDateFormat("HH:mm:ss").create().fromJson(json, Message[].class);
        try (Realm realm = Realm.getDefaultInstance()) {
            MessageDao.insertMessages(realm, Arrays.asList(messages));
            realm.executeTransaction(r -> {
                MessageDao.getMessageById(r, 3).setShown(true);
                UserDao.getCurrentUser(r).setAuthToken("token");
                UserProfile profile = UserProfileDao.getCurrentProfile(r);
                profile.setFirstName("Thandi");
                profile.setUsesCreche(false);
                profile.setLocation(new Location("WC", "Cape Town", -33.9, 18.4));
                profile.setContentStartDate(start);
                profile.setCurrentModule(1);
            });
        }
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
        // the sync adapter is made once a process and keeps this test's app
        SyncAdapterService.syncAdapter = null;
    }

    /** The message alarms, by message id: the id and the trigger time. */
    private List<long[]> messageAlarms() {
        List<long[]> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Alarms without a message id extra are ignored. An id that is missing would read as
            // 0.
            if (intent.hasExtra("EXTRA_INT_MESSAGE_ID")) {
                found.add(new long[]{intent.getIntExtra("EXTRA_INT_MESSAGE_ID", 0), alarm.getTriggerAtMs()});
            }
        }
        // Sorting by message id makes index 0 the lowest id and the last index the highest.
        found.sort((a, b) -> Long.compare(a[0], b[0]));
        return found;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 750 rounds of 20 ms, about 15 seconds. Each round first runs the tasks
        // queued on the main looper.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more, so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void afterABootEachUnshownMessageOfTheComingDaysGetsItsAlarm() throws Exception {
        // The broadcast is limited to the app's own package.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        waitFor(() -> messageAlarms().size() == 2);

        try (Realm realm = Realm.getDefaultInstance()) {
            // The expected trigger is the start of day 3 counted from the content start, offset by
            // message 2's time of day.
            long expected = ContentStartDateSync.dayStartMillisWithOffset(start, 3, MessageDao.getMessageById(realm, 2).getTime());
            assertEquals(2, messageAlarms().get(1)[0]);
            assertEquals(expected, messageAlarms().get(1)[1]);
        }
        assertEquals(1, messageAlarms().get(0)[0]);
    }

    @Test
    public void aFiredAlarmShowsTheMessageAndSnoozeSetsItAgainAfterTheChosenMinutes() throws Exception {
        // The snooze length is stored as the string "10", meaning minutes.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("PREF_SETTINGS_NOTIFICATION_SNOOZE_TIME_MINUTES", "10").commit();
        NotificationScheduler.setAlarm(app, 2, System.currentTimeMillis());
        // The only alarm set so far is the one for message 2, so the next scheduled alarm is that
        // one.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        // the receiver plans again: message 1 is the one left
        waitFor(() -> messageAlarms().size() == 1 && messageAlarms().get(0)[0] == 1);

        Notification shown = shadowOf(notifications).getNotification(2);
        assertEquals("Read together", shown.extras.getString(Notification.EXTRA_TITLE));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertTrue(MessageDao.getMessageById(realm, 2).isShown());

            // Sends the notification's second action, the snooze. It clears the shown flag, which
            // the next line checks.
            shown.actions[1].actionIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(MessageDao.getMessageById(realm, 2).isShown());
        }
        assertEquals(null, shadowOf(notifications).getNotification(2));
        // After the sort, the last alarm belongs to the highest id, message 2.
        long[] snoozed = messageAlarms().get(messageAlarms().size() - 1);
        assertEquals(2, snoozed[0]);
        // The snoozed alarm must fall within 5 seconds of now plus 10 minutes.
        assertTrue(Math.abs(snoozed[1] - System.currentTimeMillis() - 10 * 60_000) < 5_000);
    }

    @Test
    public void theSnoozeOfTheSecondOfTwoShownMessagesOfOneTypeSetsTheSecondAgain() throws Exception {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Message 1 is made snoozable too, so both shown messages carry a snooze action.
            realm.executeTransaction(r -> MessageDao.getMessageById(r, 1).setSnooze(true));
        }
        for (int id = 1; id <= 2; id++) {
            NotificationScheduler.setAlarm(app, id, System.currentTimeMillis());
            shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
            // Copies the loop counter, since the lambda needs an effectively final value.
            int shown = id;
            waitFor(() -> shadowOf(notifications).getNotification(shown) != null);
        }
        shadowOf(notifications).getNotification(2).actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Snoozing notification 2 resets only message 2. Message 1 keeps its shown flag.
            assertFalse(MessageDao.getMessageById(realm, 2).isShown());
            assertTrue(MessageDao.getMessageById(realm, 1).isShown());
        }
    }

    @Test
    public void theDownloadPromptStartsTheDownloadOnAcceptAndLogsACancel() throws Exception {
        SyncState state = new SyncState(true, false, false, 5);
        state.setUserLanguages(Collections.singletonList("eng"));
        // The highest English day is set to 9, which later shows up as the item of the logged
        // cancel.
        state.setMaxDayEnglish(9);
        SyncBroadcasts.sendCreateNotification(app, state);
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt is posted under notification id 10 and carries two actions: accept first,
        // cancel second.
        Notification prompt = shadowOf(notifications).getNotification(10);
        assertEquals(2, prompt.actions.length);

        // JobIntentService keeps the job scheduler of the first app it met; each test has a new app
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        // Accepting should leave a pending job with id 8723 that runs SyncJobIntentService.
        prompt.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(SyncJobIntentService.class.getName(), jobs.getPendingJob(8723).getService().getClassName());

        // with the developer settings on, the logged cancel also goes to the developer event server
        EcdcServer server = Driver.startServer();
        // Clearing the static tracker keeps an instance from an earlier test from being used for
        // the cancel.
        EventTracker.instance = null;
        AppPreferences.SettingsPrefs.setDeveloperSettings(app, true);
        prompt.actions[1].actionIntent.send();
        // Waits until the server has received exactly one developer event.
        waitFor(() -> server.developerEvents.size() == 1);
        server.stop();
        List<RealmAnalyticsEvent> logged = EventTracker.getInstance(false).queue;
        RealmAnalyticsEvent cancelled = logged.get(logged.size() - 1);
        // The last queued event has action 23, and its item is the 9 set on the state above.
        assertEquals(23, cancelled.getAction());
        assertEquals(9, cancelled.getItemId());
        // Cancelling also removes the prompt notification.
        assertEquals(null, shadowOf(notifications).getNotification(10));
    }

    /** Registers parent@example.org at the server stand-in and hands its token to the app's clients. */
    private static EcdcServer.Account register(EcdcServer server) throws Exception {
        // The credential is the server's ID token prefix followed by the URL-safe Base64 of the
        // e-mail address.
        String idToken = EcdcServer.ID_TOKEN_PREFIX + Base64.getUrlEncoder().encodeToString("parent@example.org".getBytes());
        // Registers with a blocking POST to the server's register endpoint.
        String registered = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "register")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"credentials\":\"" + idToken + "\"}")).build()).execute().body().string();
        // The token field of the JSON reply becomes the auth token of ApiClient.
        ApiClient.setUserAuthToken(JsonParser.parseString(registered).getAsJsonObject().get("token").getAsString());
        // Returns the server's record of the account, so a test can inspect what the app sent to
        // it.
        return server.account("parent@example.org");
    }

    @Test
    public void theMainScreenOfASignedInUserSendsTheDeviceInfo() throws Exception {
        EcdcServer server = Driver.startServer();
        EcdcServer.Account account = register(server);
        Driver driver = new Driver().launch(MainActivity.class, new Intent());
        driver.close();
        server.stop();
        // Opening and closing the main screen is enough for the account to hold the device's
        // model.
        assertEquals(Build.MODEL, account.device.get("model").getAsString());
    }

    @Test
    public void overThreeSessionsWithASyncPassAfterEachTheServerGetsEveryRowOnce() throws Exception {
        EcdcServer server = Driver.startServer();
        register(server);
        EventTracker.instance = null;
        // The static tracker and row sequence counter are reset so the sequences in this test
        // start at 1.
        RowSequenceStore.nextRowSequence = null;
        NotificationScheduler.setAlarm(app, 2, System.currentTimeMillis());
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        waitFor(() -> shadowOf(notifications).getNotification(2) != null);
        // Each session reuses the intent saved in the notification's content intent to open the
        // message.
        Intent open = shadowOf(shadowOf(notifications).getNotification(2).contentIntent).getSavedIntent();
        // Creating the service fills the static syncAdapter that onPerformSync is called on below.
        Robolectric.buildService(SyncAdapterService.class).create();
        // each session opens the message from its notification and is followed by a sync pass
        for (int session = 0; session < 3; session++) {
            new Driver().launch(MainActivity.class, open).close();
            // Runs a sync pass directly for the app's sync account, with no content provider
            // client.
            SyncAdapterService.syncAdapter.onPerformSync(AnalyticsUploader.createSyncAccount(app), new Bundle(), "org.meldafen.ecdc.provider", null, new SyncResult());
        }
        server.stop();
        List<String> sequences = new ArrayList<>();
        // The first column of each uploaded row is its row sequence.
        server.analyticsRows.forEach(row -> sequences.add(row[0]));
        // the first session's message shown, then opened; one more opened in each later session
        assertEquals(Arrays.asList("1", "2", "3", "4"), sequences);
        assertEquals("2", server.analyticsRows.get(1)[4]);
    }

    @Test
    public void aSyncPassUploadsTheStoredAnalyticsRowsAndDeletesTheAcknowledgedOnes() throws Exception {
        EcdcServer server = Driver.startServer();
        register(server);
        try (Realm realm = Realm.getDefaultInstance()) {
            RowSequenceStore.nextRowSequence = null;
            // Three events get row sequences and are stored before the sync pass.
            RowSequenceStore.assignRowSequences(realm, Arrays.asList(new RealmAnalyticsEvent(1, 2, 3, "eng", 4, 5),
                    new RealmAnalyticsEvent(1, 2, 4, "eng", 4, 6), new RealmAnalyticsEvent(6, 0, 0, "xho", 0, 0)));
        }
        Robolectric.buildService(SyncAdapterService.class).create();
        Account account = AnalyticsUploader.createSyncAccount(app);
        SyncAdapterService.syncAdapter.onPerformSync(account, new Bundle(), "org.meldafen.ecdc.provider", null, new SyncResult());

        // All three stored rows reach the server in one pass.
        assertEquals(3, server.analyticsRows.size());
        // Column 7 of the third row holds that event's language.
        assertEquals("xho", server.analyticsRows.get(2)[7]);
        try (Realm realm = Realm.getDefaultInstance()) {
            // the newest row stays, as the one the server has
            assertEquals(1, RowSequenceStore.countAllEntries(realm));
        }
        server.stop();
    }
}
