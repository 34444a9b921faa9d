/*
 * Checks two paths of EventTracker. Stored events are numbered on from the rows already in Realm,
 * and RowSequenceStore can delete them up to a sequence. An event tracked as deferred is sent to
 * the API exactly once when it finishes.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import app.content2.ContentInfo;
import app.database.RowSequenceStore;
import app.realm.RealmAnalyticsEvent;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.connect.ApiClientDeveloper;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void storedEventsAreNumberedOnFromTheLastStoredRowAndDeletedUpToAnAcknowledgedRow() {
        // The tracker is a shared instance, so any events left queued are flushed before the
        // default Realm is wiped.
        EventTracker tracker = EventTracker.getInstance(false);
        tracker.flush();
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
        // Clearing the static next sequence makes the store start as it would in a new process.
        RowSequenceStore.nextRowSequence = null;
        tracker.track(new RealmAnalyticsEvent(1, 2, 3, "eng", 4, 5));
        tracker.track(new RealmAnalyticsEvent(1, 2, 4, "eng", 4, 5));
        tracker.flush();
        // a new process numbers on from the stored rows
        RowSequenceStore.nextRowSequence = null;
        tracker.track(new RealmAnalyticsEvent(6, 0, 0, "xho", 0, 0));
        tracker.flush();
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RealmAnalyticsEvent> rows = realm.where(RealmAnalyticsEvent.class).sort("createdAt", Sort.ASCENDING).findAll();
            assertEquals(3, rows.size());
            // The first two events got 1 and 2, so the third, tracked after the reset, gets 3.
            // Numbering went on from the stored rows instead of starting again at 1.
            assertEquals(3, rows.get(2).getCreatedAt());
            assertEquals("xho", rows.get(2).getLanguage());

            // Deleting up to sequence 2 removes the first two rows and keeps the xho event, whose
            // first constructor argument, 6, is its category id.
            RowSequenceStore.deleteBySequence(realm, 2);
            assertEquals(1, RowSequenceStore.countAllEntries(realm));
            assertEquals(6, ((RealmAnalyticsEvent) RowSequenceStore.loadAllEntries(realm).get(0)).getCategoryId());
        }
    }

    @Test
    public void aDeferredEventIsPostedOnceWhenItFinishes() {
        EventTracker tracker = new EventTracker(Looper.getMainLooper());
        tracker.sendToServer = true;
        List<ContentInfo> posted = new ArrayList<>();
        // A dynamic proxy whose every method returns null gives the API proxy a Call to return.
        Call<?> call = (Call<?>) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Call.class}, (proxy, method, args) -> null);
        // Each API call records its first argument as the posted ContentInfo, so posted counts the
        // sends.
        tracker.api = (ApiClientDeveloper) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ApiClientDeveloper.class},
                (proxy, method, args) -> {
                    posted.add((ContentInfo) args[0]);
                    return call;
                });
        RealmAnalyticsEvent event = new RealmAnalyticsEvent(1, 14, 3, "eng", 0, 7);
        // Deferring and then finishing the same event must send it once, not once per call.
        tracker.trackDeferred(event, EventTracker.keyOf(event));
        tracker.finishTracking(event);
        assertEquals(1, posted.size());
    }
}
