/*
 * Exercises BookmarkHelper against a fresh default Realm. Two pages share group 10, one in eng and
 * one in xho, and a third is alone in group 11. Toggling a bookmark adds, deletes and restores it
 * by group, and the bookmark keeps the group's English title. Setting every bookmark's sync state
 * clears the dirty flag.
 */
package app.content3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.database.BookmarkDao;
import app.database.ContentPageQueries;

import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.connect.annotation.AnnotationExclusionStrategy;
import org.meldafen.ecdc.data.model.Bookmark;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarkHelperTest {

    @Test
    public void theBookmarkToggleAddsDeletesAndRestoresByGroupWithTheEnglishTitle() {
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
        // Pages 1 and 2 both belong to group 10 but differ in language, and page 3 is the only
        // page in group 11.
        ContentPage[] pages = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().fromJson(
                "[{id:1,group:10,title:Songs,language:eng},{id:2,group:10,title:Iingoma,language:xho},{id:3,group:11,title:Animals,language:eng}]",
                ContentPage[].class);
        try (Realm realm = Realm.getDefaultInstance()) {
            ContentPageQueries.savePagesValidated(realm, Arrays.asList(pages));
            ContentPage xhosaSongs = ContentPageQueries.findPageById(realm, 2);
            BookmarkHelper.addOrRestoreBookmark(realm, ContentPageQueries.findPageById(realm, 3));
            // The Xhosa page is bookmarked, yet the English page 1 reports bookmarked too, because
            // the bookmark belongs to group 10.
            BookmarkHelper.addOrRestoreBookmark(realm, xhosaSongs);
            assertTrue(BookmarkHelper.isBookmarked(realm, ContentPageQueries.findPageById(realm, 1)));
            Bookmark songs = BookmarkDao.getBookmarkByGroupId(realm, 10);
            // The title is taken from the group's eng page even though the xho page was toggled.
            assertEquals("Songs", songs.getTitleInEnglish());
            assertTrue(BookmarkHelper.hasDirtyBookmarks(realm));

            // A second toggle on a bookmarked page deletes the bookmark instead of adding a
            // duplicate, so only group 11's bookmark stays active.
            BookmarkHelper.addOrRestoreBookmark(realm, xhosaSongs);
            assertFalse(BookmarkHelper.isBookmarked(realm, xhosaSongs));
            List<Bookmark> active = BookmarkHelper.getActiveBookmarks(realm, 3);
            assertEquals(Arrays.asList("Animals"), Arrays.asList(active.get(0).getTitleInEnglish()));
            assertEquals(1, active.size());

            // A third toggle restores the deleted bookmark for group 10.
            BookmarkHelper.addOrRestoreBookmark(realm, xhosaSongs);
            assertTrue(BookmarkHelper.isBookmarked(realm, xhosaSongs));
            assertEquals("Songs", BookmarkHelper.getActiveBookmarks(realm, 4).get(0).getTitleInEnglish());
            for (Bookmark bookmark : BookmarkDao.queryAllBookmarks(realm)) {
                // Once every bookmark's sync state is updated to 1, none is dirty any longer.
                BookmarkHelper.updateSyncState(bookmark.getId(), 1);
            }
            assertFalse(BookmarkHelper.hasDirtyBookmarks(realm));
            // Both bookmarks give a page for xho, even though group 11 has only an eng page.
            assertEquals(2, BookmarkHelper.getPagesByBookmarks(realm, "xho", BookmarkDao.queryAllBookmarks(realm)).size());
        }
    }
}
