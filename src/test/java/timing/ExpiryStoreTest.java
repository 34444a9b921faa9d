/*
 * Checks ExpiryStore over the app's "expiry" SharedPreferences: a key with no stored time counts
 * as expired, a time stored just now is fresh, a time older than the key's duration is expired
 * again, and clear removes the stored value.
 */
package timing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpiryStoreTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("expiry", Context.MODE_PRIVATE);
    private final ExpiryStore store = new ExpiryStore(prefs);

    @Test
    public void aSyncTimeIsFreshUntilItsKeysDurationHasPassed() {
        // Holds only while nothing is stored yet under SYNC_GENERAL in these preferences.
        assertTrue(store.isExpired(ExpiryKey.SYNC_GENERAL));
        long now = System.currentTimeMillis();
        store.put(ExpiryKey.SYNC_GENERAL, now);
        assertTrue(store.hasValue(ExpiryKey.SYNC_GENERAL));
        assertFalse(store.isExpired(ExpiryKey.SYNC_GENERAL));
        // each key keeps its own time
        assertTrue(store.isExpired(ExpiryKey.SYNC_SAVED_STATES));
        // One millisecond past the duration is enough: for a key lasting 3,600,000 ms, a time
        // stored 3,600,001 ms ago must already count as expired.
        store.put(ExpiryKey.SYNC_GENERAL, now - ExpiryKey.SYNC_GENERAL.getDuration() - 1);
        assertTrue(store.isExpired(ExpiryKey.SYNC_GENERAL));
        store.clear(ExpiryKey.SYNC_GENERAL);
        assertFalse(store.hasValue(ExpiryKey.SYNC_GENERAL));
    }
}
