package app.database;

import app.realm.RealmAnalyticsEvent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Manages storage for row-sequenced log entries in Realm.
 */
public abstract class RowSequenceStore {

    /** Counter for generating unique sequential IDs for rowSequence entries. */
    public static AtomicLong nextRowSequence = null;

    /**
     * Initialize sequence counter from database max value.
     */
    public static void initSequenceCounter(Realm realm) {
        // The max is null when the table is empty, so numbering starts at 1. For example, a max of
        // 41 makes the next number 42.
        Number maxSeq = realm.where(RealmAnalyticsEvent.class).max("createdAt");
        long startValue = maxSeq != null ? maxSeq.longValue() + 1 : 1;
        nextRowSequence = new AtomicLong(startValue);
    }

    /**
     * Generate next unique sequence number, initializing the counter on first use.
     */
    public static long nextSequenceNumber(Realm realm) {
        // The counter is seeded from the database once, on first use, and after that it only
        // increments in memory.
        if (nextRowSequence == null) {
            initSequenceCounter(realm);
        }
        return nextRowSequence.getAndIncrement();
    }

    /**
     * Retrieves all RowSequence entries from Realm.
     */
    public static List loadAllEntries(Realm realm) {
        return realm.where(RealmAnalyticsEvent.class).findAll();
    }

    /**
     * Get total count of RowSequence entries.
     */
    public static long countAllEntries(Realm realm) {
        return RealmCounter.countObjects(realm, RealmAnalyticsEvent.class);
    }

    /**
     * Assigns sequence numbers to entries that have none, then saves all entries to Realm,
     * replacing any existing entries with matching IDs.
     */
    public static void assignRowSequences(Realm realm, Collection<RealmAnalyticsEvent> logs) {
        for (RealmAnalyticsEvent log : logs) {
            // A createdAt of 0 counts as unassigned and gets the next sequence number. Nonzero
            // values are kept.
            if (log.getCreatedAt() == 0) {
                log.setCreatedAt(nextSequenceNumber(realm));
            }
        }
        // Numbers are taken before the transaction opens, so they are consumed even if the write
        // fails.
        realm.executeTransaction(r -> saveAllEntries(logs, r));
    }

    public static void saveAllEntries(Collection<RealmAnalyticsEvent> rowSequences, Realm realm) {
        // insertOrUpdate needs an open transaction, so the caller must provide one.
        realm.insertOrUpdate(rowSequences);
    }

    /** Delete logs matched on rowSequence, in a manually opened transaction */
    public static void deleteBySequence(Realm realm, long rowSequence) {
        // The query runs outside the transaction, and only the deletion below is inside it.
        RealmResults<RealmAnalyticsEvent> results = realm.where(RealmAnalyticsEvent.class)
                .lessThanOrEqualTo("createdAt", rowSequence)
                .findAll();

        realm.beginTransaction();
        results.deleteAllFromRealm();
        realm.commitTransaction();
    }
}
