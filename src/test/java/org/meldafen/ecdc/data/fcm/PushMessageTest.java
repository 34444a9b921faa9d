/*
 * Feeds a Firebase messaging intent with title, message and type extras to
 * EcdcFirebaseMessagingService. It then checks that the message is stored in Realm and a
 * notification is posted. Opening that notification's intent on the main screen must queue an
 * analytics event. The @After step deletes the default Realm so stored messages don't carry into
 * other tests.
 */
package org.meldafen.ecdc.data.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.message.Message;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @After
    public void tearDown() {
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
    }

    @Test
    public void aDataMessageIsStoredAndNotified() {
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("title", "Story time")
                .putExtra("message", "Read a book together tonight.")
                .putExtra("type", "1");
        // startCommand hands the push intent to the service the way the system delivers a start.
        Robolectric.buildService(EcdcFirebaseMessagingService.class, push).create().startCommand(0, 1);

        try (Realm realm = Realm.getDefaultInstance()) {
            // The message is found by title, and the "message" extra became its text.
            Message stored = realm.where(Message.class).equalTo("title", "Story time").findFirst();
            assertEquals("Read a book together tonight.", stored.getText());
        }
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().size() > 0);

        // a signed-in user's tap on it opens the main screen, which logs the opening
        try (Realm realm = Realm.getDefaultInstance()) {
            // The auth token is set only after the notification is posted. Before this, the main
            // screen would have no signed-in user.
            realm.executeTransaction(r -> app.database.UserDao.getCurrentUser(r).setAuthToken("token"));
        }
        android.app.Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // Launches the main screen with the intent saved inside the notification's content intent.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        new start.Driver().launch(org.meldafen.ecdc.ui.main.MainActivity.class, open);
        java.util.List<app.realm.RealmAnalyticsEvent> logged = analytics.EventTracker.getInstance(false).queue;
        app.realm.RealmAnalyticsEvent opened = logged.get(logged.size() - 1);
        // The event queued last is the opening, with action 2.
        assertEquals(2, opened.getAction());
    }
}
