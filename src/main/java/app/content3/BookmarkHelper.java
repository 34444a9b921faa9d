/*
 * Reads and changes content-page bookmarks through BookmarkDao and ContentPageQueries. Bookmarks
 * are soft-deleted: removing or restoring one only changes its sync state inside a Realm
 * transaction (3 for deletion, 2 for markSyncCreate), and readers skip rows whose isDeleted is
 * true. Pages are looked up by group id and then remapped to bookmark ids.
 */
package app.content3;

import android.util.SparseArray;

import io.realm.Realm;

import java.util.Iterator;
import java.util.List;

import app.database.BookmarkDao;
import app.database.ContentPageQueries;

import org.meldafen.ecdc.data.model.Bookmark;
import org.meldafen.ecdc.data.model.content.ContentPage;

public abstract class BookmarkHelper {

    public static List<Bookmark> getActiveBookmarks(Realm realm, int sortOrder) {
        // The sort order picks field and direction: 1 gives creationTimeStampSeconds descending, 2
        // the same ascending, 4 titleInEnglish descending, and any other value titleInEnglish
        // ascending.
        String titleField = getSortField(sortOrder);
        boolean isAscending = !isTitleSortOrder(sortOrder);
        // The list from realm.copyFromRealm must support Iterator.remove, used just below.
        List<Bookmark> result = realm.copyFromRealm(BookmarkDao.queryBookmarksSorted( realm, titleField, isAscending));

        // Soft-deleted entries are dropped from the returned list only.
        for(Iterator<Bookmark> it = result.iterator(); it.hasNext();) {
            Bookmark b = it.next();
            if(b.isDeleted())
                it.remove();
        }

        return result;
    }

    public static boolean isBookmarked(Realm realm, ContentPage page) {
        Bookmark bookmark = BookmarkDao.getBookmarkByGroupId(realm, page.getGroupId());

        // A row that exists but is deleted counts as not bookmarked.
        boolean bookmarked = bookmark != null && !bookmark.isDeleted();
        return bookmarked;
    }

    public static boolean isTitleSortOrder(int sortOrder) {
        switch(sortOrder) {
            case 1:
            case 4: return true;
            default: return false;
        }
    }

    public static String getSortField(int sortOrder) {
        String titleField = (sortOrder == 1 || sortOrder == 2) ?
                "creationTimeStampSeconds" : "titleInEnglish";
        return titleField;
    }

    public static void addOrRestoreBookmark(Realm realm, ContentPage page) {
        // Works as a toggle per group. No row creates and inserts one, a deleted row is restored,
        // and an active row is marked for deletion, so two calls on a fresh page leave a bookmark
        // marked for deletion.
        Bookmark bookmark = BookmarkDao.getBookmarkByGroupId(realm, page.getGroupId());
        if (bookmark == null) {
            bookmark = createBookmark(realm, page);
            BookmarkHelper.saveBookmark(realm, bookmark);
        } else if(bookmark.isDeleted()) {
            // The lambda needs an effectively final copy, since bookmark is reassigned above.
            Bookmark finalBookmark = bookmark;
            realm.executeTransaction(r -> markSyncCreate(finalBookmark));
        } else {
            markForDeletion(realm, bookmark);
        }
    }

    public static Bookmark findBookmarkById(List<Bookmark> bookmarks, int id) {
        for (Bookmark bookmark : bookmarks) {
            if (bookmark.getId() == id) {
                return bookmark;
            }
        }

        return null;
    }

    public static Integer[] getGroupIds(List<Bookmark> bookmarks) {
        // Group ids come out in list order, one per bookmark, with duplicates kept.
        Integer[] groupIds = new Integer[bookmarks.size()];
        int index = 0;
        for (Bookmark savedContent : bookmarks) {
            groupIds[index++] = savedContent.getGroupId();
        }
        return groupIds;
    }

    public static SparseArray<ContentPage> getPagesByBookmarks(Realm realm,  String language, List<Bookmark> bookmarks) {
        // An empty list returns an empty map without querying pages.
        if (bookmarks.size() == 0) {
            return new SparseArray<>();
        }
        SparseArray<ContentPage> mapOfContentPages = ContentPageQueries.mapPagesByGroupId(realm, getGroupIds(bookmarks), language);

        return mapPagesByBookmarkId(bookmarks, mapOfContentPages);
    }

    public static SparseArray<ContentPage> mapPagesByBookmarkId(List<Bookmark> bookmarks, SparseArray<ContentPage> byGroupIds) {
        SparseArray<ContentPage> mapOfContentPages = new SparseArray<>(bookmarks.size());
        for (Bookmark savedContent : bookmarks) {
            // The result is keyed by bookmark id. A group with no page in the map stores null, and
            // bookmarks that share a group share the same page.
            ContentPage savedPage = byGroupIds.get(savedContent.getGroupId());
            mapOfContentPages.put(savedContent.getId(), savedPage);
        }
        return mapOfContentPages;
    }

    public static ContentPage getPageInLanguage(Realm realm, String language, Bookmark bookmark) {
        return ContentPageQueries.findFirstPageByGroup(realm, bookmark.getGroupId(), language);
    }

    public static void saveBookmark(Realm realm, Bookmark bookmark) {
        BookmarkDao.insertBookmark(realm, bookmark);
    }

    public static Bookmark createBookmark(Realm realm, ContentPage page) {
        // fetch title in english
        String title = page.getTitle();
        // A non-English page takes its title from the English page of the same group when one
        // exists, and otherwise keeps its own title.
        if (!page.getLanguage().equals("eng")) {
            ContentPage englishPage = ContentPageQueries.findFirstPageByGroup(realm, page.getGroupId(), "eng");
            if (englishPage != null) {
                title = englishPage.getTitle();
            }
        }

        // The creation time is stored in whole seconds, for example 12999 ms becomes 12,
        // truncated.
        return new Bookmark(title, page.getGroupId(), System.currentTimeMillis() / 1000, 2);
    }

    public static boolean hasDirtyBookmarks(Realm r) {
        for(Bookmark b : BookmarkDao.queryAllBookmarks(r)) {
            if(b.isDirty()) return true;
        }
        return false;
    }

    public static void deleteBookmarks(Realm realm, Integer[] bookmarkIds) {
        List<Bookmark> savedContent = BookmarkDao.queryBookmarksByIds(realm, bookmarkIds);
        // Rows are not removed; each found bookmark is set to sync state 3 in one transaction.
        setSyncStateForList(realm, savedContent, 3);
    }

    public static void updateSyncState(int id, int syncState) {
        // Opens and closes its own default Realm, so the caller needs none. An unknown id changes
        // nothing.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> setSyncStateById(id, syncState, r));
        }
    }

    public static void setSyncStateById(int id, int syncState, Realm realm) {
        Bookmark b = BookmarkDao.getBookmarkById(realm, id);
        if(b != null) {
            b.setSyncState(syncState);
        }
    }

    public static void setSyncStateForList(Realm realm, List<Bookmark> savedContent, int syncState) {
        // Wraps setSyncStateAll in one transaction so all listed bookmarks change together.
        realm.executeTransaction(r -> setSyncStateAll(savedContent, syncState));
    }

    public static void setSyncStateAll(List<Bookmark> savedContent, int syncState) {
        for (Bookmark page : savedContent) {
            page.setSyncState(syncState);
        }
    }

    public static void markForDeletion(Realm realm, Bookmark b) {
        realm.executeTransaction(r -> markSyncDelete(b));
    }

    public static void markSyncDelete(Bookmark b) {
        b.setSyncState(3);
    }

    public static void markSyncCreate(Bookmark b) {
        b.setSyncState(2);
    }
}
