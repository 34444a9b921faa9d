/*
 * Reads and writes Bookmark rows in a Realm through static helpers. The write... and delete...
 * methods act directly on the Realm they receive and need the caller to already hold a write
 * transaction. The insert... and ...InTransaction helpers wrap those methods in
 * executeTransaction, which commits the work or rolls it back if it fails. Queries return live
 * Realm results bound to the Realm they came from.
 */
package app.database;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import org.meldafen.ecdc.data.model.Bookmark;

public abstract class BookmarkDao {
    /**
     * Each wrapper hands the transaction's own Realm r, not the outer one, to the synchronous
     * writer.
     */
    public static void deleteAllBookmarksInTransaction(Realm realm) { realm.executeTransaction(r -> deleteAllBookmarks(r)); }
    public static void insertBookmarks(Realm realm, List<Bookmark> bookmarks) { realm.executeTransaction(r -> writeBookmarks(bookmarks, r));}
    public static void insertBookmark(Realm realm, Bookmark bookmark) { realm.executeTransaction(r -> writeBookmark(bookmark, r)); }

    public static Bookmark getBookmarkById(Realm realm, int id){
        return realm.where(Bookmark.class).equalTo("id", id).findFirst();
    }

    public static Bookmark getBookmarkByGroupId(Realm realm, int id) { return realm.where(Bookmark.class).equalTo("groupId", id).findFirst();}

    /**
     * Matches any id in the array; ids with no stored row are simply absent from the result.
     */
    public static RealmResults<Bookmark> queryBookmarksByIds(Realm realm, Integer[] ids) { return realm.where(Bookmark.class).in("id", ids).findAll(); }
    public static List<Bookmark> queryAllBookmarks(Realm realm) { return realm.where(Bookmark.class).findAll(); }
    /**
     * fieldName must name a sortable Bookmark field; ascending true gives Sort.ASCENDING, false
     * gives Sort.DESCENDING.
     */
    public static List<Bookmark> queryBookmarksSorted(Realm realm, String fieldName, boolean ascending) {
        return realm.where(Bookmark.class)
                .sort(fieldName, ascending ? Sort.ASCENDING : Sort.DESCENDING)
                .findAll();
    }

    public static List<Bookmark> queryBookmarksBySyncState(Realm realm, int syncState) {
        return realm.where(Bookmark.class)
                .equalTo("syncState", syncState)
                .findAll();
    }

    /** Synchronously deletes all rows from Bookmarks */
    public static void deleteAllBookmarks(Realm realm) { realm.delete(Bookmark.class); }

    /** Synchronously write a bookmark */
    public static void writeBookmark(Bookmark bookmark, Realm realm) { realm.insertOrUpdate(bookmark); }
    /** Synchronously writes bookmarks */
    public static void writeBookmarks(List<Bookmark> bookmarks, Realm realm) {
        for (Bookmark bookmark : bookmarks) {
            realm.insertOrUpdate(bookmark);
        }
    }

    public static void deleteBookmarkById(Realm realm, int id){
        RealmObject bookmark = realm.where(Bookmark.class).equalTo("id", id).findFirst();
        // A missing id leaves the Realm unchanged instead of failing.
        if(bookmark != null) bookmark.deleteFromRealm();
    }

    /** Synchronously deletes a bookmark by ID */
    public static void deleteBookmarkByIdNow(int id, Realm realm) {
        deleteBookmarkById(realm, id);
    }
    /** Convenience wrapper to delete a specific bookmark in a transaction */
    public static void deleteBookmarkByIdInTransaction(Realm realm, int id) {
        // Delegates to deleteBookmarkByIdNow so the lookup and the delete run inside one
        // transaction.
        realm.executeTransaction(r -> deleteBookmarkByIdNow(id, r));
    }
}
