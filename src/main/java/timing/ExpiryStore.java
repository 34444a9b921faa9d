/*
 * Stores one timestamp per ExpiryKey in SharedPreferences and tells whether that timestamp is
 * older than the key's duration. Integer.MIN_VALUE is the marker for "nothing stored", and both
 * hasValue and isExpired use it.
 */
package timing;

import android.content.SharedPreferences;

public class ExpiryStore {

    public SharedPreferences prefs;

    public ExpiryStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean hasValue(ExpiryKey key) {
        return prefs.getLong(key.getKey(), Integer.MIN_VALUE) != Integer.MIN_VALUE;
    }

    public void clear(ExpiryKey key) {
        prefs.edit().remove(key.getKey()).apply();
    }

    public void put(ExpiryKey key, long value) {
        prefs.edit().putLong(key.getKey(), value).apply();
    }

    public boolean isExpired(ExpiryKey key) {
        long value = prefs.getLong(key.getKey(), Integer.MIN_VALUE);
        // A missing value counts as expired. For example, with a duration of 3,600,000 and a
        // current time of 10,000,000, a stored time below 6,400,000 is expired.
        return value == Integer.MIN_VALUE || value < System.currentTimeMillis() - key.getDuration();
    }
}
