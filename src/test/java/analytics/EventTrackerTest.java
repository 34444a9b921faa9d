package analytics;

import static org.junit.Assert.assertEquals;

import app.database.RowSequenceStore;
import app.realm.RealmAnalyticsEvent;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void storedEventsAreNumberedOnFromTheLastStoredRowAndDeletedUpToAnAcknowledgedRow() {
        EventTracker tracker = EventTracker.getInstance(false);
        tracker.flush();
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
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
            assertEquals(3, rows.get(2).getCreatedAt());
            assertEquals("xho", rows.get(2).getLanguage());

            RowSequenceStore.deleteBySequence(realm, 2);
            assertEquals(1, RowSequenceStore.countAllEntries(realm));
            assertEquals(6, ((RealmAnalyticsEvent) RowSequenceStore.loadAllEntries(realm).get(0)).getCategoryId());
        }
    }
}
