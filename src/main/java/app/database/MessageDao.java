/*
 * Stores and queries Message rows in a Realm, mostly filtered by language, dayNumber, type and a
 * shown flag. Read methods build a RealmQuery and return the matching results. writeMessages and
 * the two delete methods act on the given Realm and need an open write transaction. insertMessage,
 * insertMessages and the ...InTransaction wrappers open one through executeTransaction, and
 * insertMessage reuses insertMessages with a one-element list.
 */
package app.database;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Collections;
import java.util.List;

import org.meldafen.ecdc.data.model.message.Message;

public abstract class MessageDao {
    public static void insertMessage(Realm realm, Message message) { insertMessages(realm, Collections.singletonList(message)); }
    public static void insertMessages(Realm realm, List<Message> messages) { realm.executeTransaction(r -> writeMessages(messages, r)); }
    public static int getLatestDayNumber(Realm realm, String language) {
        // Takes the highest dayNumber among the language's messages; with no messages max is null
        // and the method returns 0.
        Number max = realm.where(Message.class).equalTo("language", language).findAll().max("dayNumber");
        return max == null ? 0 : max.intValue();
    }

    /** Returns a single message by id, or null if absent. */
    public static Message getMessageById(Realm realm, int id) {
        return realm.where(Message.class).equalTo("id", id).findFirst();
    }

    /** Returns all messages sorted by descending dayNumber. */
    public static List<Message> getAllMessagesDescending(Realm realm) {
        return realm.where(Message.class)
                .sort("dayNumber", Sort.DESCENDING)
                .findAll();
    }

    /**
     * Keeps the language's messages whose dayNumber lies from centerDay - forwardDays to centerDay
     * + backDays inclusive; for example centerDay 10, forwardDays 3 and backDays 2 give days 7
     * through 12.
     */
    public static List<Message> queryMessagesInDayRange(Realm realm, int centerDay, int forwardDays, int backDays, boolean onlyShown, String language, Integer[] types) {
        RealmQuery<Message> query = realm.where(Message.class)
                .equalTo("language", language)
                .greaterThanOrEqualTo("dayNumber", centerDay - forwardDays)
                .lessThanOrEqualTo("dayNumber", centerDay + backDays);
        // When onlyShown is false, messages whose shown flag is TRUE are left out; when it is
        // true, no shown filter applies.
        if (!onlyShown) {
            query.notEqualTo("shown", Boolean.TRUE);
        }
        // Only messages whose type is one of the given values are kept.
        query.in("type", types);
        return query.findAll();
    }

    public static List<Message> queryMessagesByType(Realm realm, int type, boolean includeShown) {
        RealmQuery<Message> query = realm.where(Message.class)
                .equalTo("type", type);
        if (!includeShown) {
            query.notEqualTo("shown", Boolean.TRUE);
        }
        return query.findAll();
    }

    // Returns messages of a module for the language (or without one), newest day and time first
    public static RealmResults<Message> queryMessagesForModule(Realm realm, Integer[] moduleBuckets, Boolean persist, int cutoffDay, String language, int moduleId) {
        // Matches the given language or a null language, with days up to cutoffDay inclusive; a
        // null persist applies no persist filter.
        RealmQuery<Message> query = realm.where(Message.class)
                .equalTo("moduleId", moduleId)
                .in("language", new String[]{ language, null })
                .lessThanOrEqualTo("dayNumber", cutoffDay);
        if (persist != null)
            query.equalTo("persist", persist);
        query.in("type", moduleBuckets).beginGroup();
        // Sorting on dayNumber and then time, both descending, puts the newest message first, with
        // ties on day broken by the later time.
        return query.endGroup()
                .sort(new String[]{ "dayNumber", "time" }, new Sort[]{ Sort.DESCENDING, Sort.DESCENDING })
                .findAll();
    }

    // Same as queryMessagesForModule, with an additional filter on the provider ID
    public static RealmResults<Message> queryMessagesForProvider(Realm realm, Integer[] moduleBuckets, Boolean persist, int cutoffDay, String language, int moduleId, int providerId) {
        // Unlike queryMessagesForModule, this query leaves out messages whose provider equals
        // providerId.
        RealmQuery<Message> query = realm.where(Message.class)
                .equalTo("moduleId", moduleId)
                .in("language", new String[]{ language, null })
                .notEqualTo("provider", providerId)
                .lessThanOrEqualTo("dayNumber", cutoffDay);
        if (persist != null)
            query.equalTo("persist", persist);
        query.in("type", moduleBuckets).beginGroup();
        return query.endGroup()
                .sort(new String[]{ "dayNumber", "time" }, new Sort[]{ Sort.DESCENDING, Sort.DESCENDING })
                .findAll();
    }

    /** Returns a dayNumber aggregate over the language's messages, filtered on dayNumber 0; -1 if none. */
    public static int getFirstDayNumber(Realm realm, String language) {
        // Ignores dayNumber 0 and takes the smallest remaining dayNumber for the language, so days
        // 0, 3 and 5 give 3; no match gives -1.
        Number max = realm.where(Message.class)
                .notEqualTo("dayNumber", 0)
                .equalTo("language", language)
                .findAll()
                .min("dayNumber");
        return max == null ? -1 : max.intValue();
    }

    public static void writeMessages(List<Message> messages, Realm realm) {
        // insertOrUpdate replaces rows whose primary key already exists and adds the rest.
        realm.insertOrUpdate(messages);
    }

    public static void deleteMessageById(int id, Realm realm) {
        RealmObject message = realm.where(Message.class).equalTo("id", id).findFirst();
        if (message != null) message.deleteFromRealm();
    }

    public static void deleteMessagesByLanguage(String language, Realm realm) {
        // Removes every message of the language in one call; the caller must hold a write
        // transaction.
        realm.where(Message.class).equalTo("language", language).findAll().deleteAllFromRealm();
    }

    // Public convenience wrappers having their own transaction

    public static void deleteMessageInTransaction(Realm realm, int id) {
        realm.executeTransaction(r -> deleteMessageById(id, r));
    }

    public static void deleteMessagesForLanguageInTransaction(Realm realm, String language) {
        realm.executeTransaction(r -> deleteMessagesByLanguage(language, r));
    }
}
