/*
 * Checks against a freshly wiped default Realm that bookmarks inserted through BookmarkDao start
 * dirty and undeleted, that sync state 3 reads as both deleted and dirty, and that deleting a
 * bookmark by id invalidates any reference held to it. A second test checks that
 * ContentPageCategoryDao replaces a category with the same id and language key instead of adding
 * one, and that it deletes by language. Each test opens its own instance after the wipe and closes
 * it afterwards.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.Bookmark;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarkDaoTest {

    private Realm realm;

    @Before
    public void openEmptyStore() {
        // Realm refuses to delete a file while an instance on it is open, so the wipe must come
        // before getDefaultInstance and depends on the previous test having closed its instance.
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
        realm = Realm.getDefaultInstance();
    }

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void aBookmarkIsDirtyUntilSentAndDeletedOnlyWhenMarkedSo() {
        // The second constructor argument is the group id, as the lookups by group ids 7 and 8
        // show.
        BookmarkDao.insertBookmarks(realm, Arrays.asList(new Bookmark("Stories", 7, 200, 2), new Bookmark("Songs", 8, 100, 1)));
        Bookmark added = BookmarkDao.getBookmarkByGroupId(realm, 7);
        assertTrue(added.isDirty());
        assertFalse(added.isDeleted());
        // With the flag true, "Songs" comes first by creation date even though it was listed
        // second in the insert.
        assertEquals("Songs", BookmarkDao.queryBookmarksSorted(realm, Bookmark.FIELD_CREATION_DATE, true).get(0).getTitleInEnglish());

        // Setters on a managed object need a write transaction.
        realm.executeTransaction(r -> added.setSyncState(3));
        List<Bookmark> deleted = BookmarkDao.queryBookmarksBySyncState(realm, 3);
        assertEquals(1, deleted.size());
        assertTrue(deleted.get(0).isDeleted());
        assertTrue(deleted.get(0).isDirty());

        BookmarkDao.deleteBookmarkByIdInTransaction(realm, added.getId());
        assertNull(BookmarkDao.getBookmarkById(realm, added.getId()));
        // The Java reference outlives the row, but the managed object is no longer valid once its
        // row is deleted.
        assertFalse(added.isValid());
        Bookmark sent = BookmarkDao.getBookmarkByGroupId(realm, 8);
        // Group 8 was built with a different last constructor argument than group 7, and it is not
        // dirty.
        assertFalse(sent.isDirty());
    }

    @Test
    public void categoriesAreFoundByTheirLanguageKeyAndUpdatedInPlace() {
        ContentPageCategoryDao.insertCategories(realm, Arrays.asList(
                new ContentPageCategory(5, "eng", "Play"), new ContentPageCategory(5, "xho", "Dlala")));
        // Category id 5 with key "eng" comes in again, so the stored row is overwritten and the
        // map still holds two entries.
        ContentPageCategoryDao.insertCategories(realm, Arrays.asList(new ContentPageCategory(5, "eng", "Games")));
        assertEquals(2, ContentPageCategoryDao.getCategoryMap(realm).size());
        assertEquals("Games", ContentPageCategoryDao.getCategoryMap(realm).get(ContentPageCategory.generateId(5, "eng")).getTitle());

        // Only the "eng" row goes, which leaves the "xho" one as the single category.
        ContentPageCategoryDao.deleteCategoriesByLanguageInTransaction(realm, "eng");
        assertEquals(Arrays.asList("Dlala"), Arrays.asList(ContentPageCategoryDao.getAllCategories(realm).get(0).getTitle()));
    }
}
