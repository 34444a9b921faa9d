/*
 * Loads ContentPage records from Realm through ContentPageQueries and BookmarkHelper and keeps
 * those matching the current module or language of the given profile. The realm, profile and
 * context come from the constructor and are shared by all load methods. The profile's current
 * module is read again on each call, so a module change is seen by the next load. Each list method
 * builds and returns a new ArrayList.
 */
package app.ixriza;

import android.content.Context;
import android.util.SparseArray;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.content3.BookmarkHelper;
import app.database.ContentPageQueries;
import app.prefs.AppPreferences;

import kotlin.collections.CollectionsKt;


import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserProfile;

import timber.log.Timber;

/**
 * Repository responsible for loading content pages.
 * It fetches data from the Realm database, filters it by module and child relationships,
 * and provides a clean interface for the UI layer.
 */
public final class ContentPageRepository {
    public final Realm realm;
    public final UserProfile userProfile;
    public final Context context;

    public ContentPageRepository(Realm realm, UserProfile userProfile, Context context) {
        this.realm = realm;
        this.userProfile = userProfile;
        this.context = context;
    }

    /**
     * Asks ContentPageQueries for current-module pages of types 28, 26 and 27, the same codes the
     * activity adapter's buttons send. Each result is logged under the "childPages" tag and then
     * copied into the result list.
     */
    public final List loadChildPages() {
        ArrayList result = new ArrayList();

        List queried = ContentPageQueries.getPagesByModuleAndTypes(
                this.realm,
                this.userProfile.getCurrentModule(),
                new Integer[]{
						Integer.valueOf(28),
						Integer.valueOf(26),
						Integer.valueOf(27)
                });

        Iterator<ContentPage> iterator = queried.iterator();
        while (iterator.hasNext()) {
            ContentPage node = iterator.next();
            Timber
                    .tag("childPages")
                    .e("childId::" + node.getId()
                            + "::childTitle::" + node.getTitle()
                            + "::childType::" + node.getType()
                            + "::chidDay::" + node.getDayNumber()
                            + "::childPageIdsAsList::" + node.getChildPageIdsAsList());

            result.add(node);
        }

        return result;
    }

    public final List loadPagesWithChildren() {
        ArrayList result = new ArrayList();

        // Day numbers 1 through 10 are boxed into an Integer array; the list round trip yields the
        // same ten values.
        List queried = ContentPageQueries.getPagesByDayNumbers(
                this.realm,
                (Integer[]) ((Collection) java.util.Arrays.asList(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}))
                        .toArray(new Integer[0]));

        Iterator<ContentPage> iterator = queried.iterator();
        while (iterator.hasNext()) {
            ContentPage page = iterator.next();
            List childIds = page.getChildPageIdsAsList();

            // Both conditions must hold; for example, a page in the current module with an empty
            // child ID list is dropped.
            if (!((Collection) childIds).isEmpty()
                    && this.userProfile.getCurrentModule() == page.moduleId) {
                result.add(page);
            }
        }

        return result;
    }

    public final List loadCurrentModulePages() {
        // The stored sort order decides the order of the active bookmarks passed to
        // getPagesByBookmarks.
        int bookmarkOrder = AppPreferences.BookmarkPrefs.getBookmarkSortOrder(this.context);

        List bookmarks = BookmarkHelper.getActiveBookmarks(this.realm, bookmarkOrder);
        ArrayList result = new ArrayList();

        SparseArray pagesByBookmarks = BookmarkHelper.getPagesByBookmarks(
                this.realm,
                this.userProfile.getCurrentLanguage(),
                bookmarks);

        // SparseArray entries are visited by index in ascending key order, and each value is cast
        // to ContentPage for the module check.
        for (int i = 0, size = pagesByBookmarks.size(); i < size; i++) {
            pagesByBookmarks.keyAt(i);
            Object page = pagesByBookmarks.valueAt(i);

            if (this.userProfile.getCurrentModule()
                    == ((ContentPage) page).moduleId) {
                result.add(page);
            }
        }

        return result;
    }

    public final List loadThemePages(int themeIndex, int type, String themeId) {
        List result = new ArrayList();

        // The single theme index is used as the only day number in the query.
        List queried = ContentPageQueries.getPagesByDayNumbers(
                realm,
                (Integer[]) ((Collection) java.util.Collections.singletonList(themeIndex)).toArray(new Integer[0]));

        Iterator<ContentPage> iterator = queried.iterator();

        while (iterator.hasNext()) {

            ContentPage page = iterator.next();

            // Keep pages of the current module with the given type and theme
            if (this.userProfile.getCurrentModule() == page.moduleId
                    && page.getType() == type
                    && Objects.equals(themeId, page.getTheme().getId())) {

                Timber.Tree tag = Timber.tag("activity");
                tag.e("currentModule::"
                        + "pageId::" + page.getId()
                        + "::moduleId::" + page.moduleId
                        + "::categoryId::" + page.getCategory().getServerId()
                        + "::themeId::" + page.getTheme().getId());

                result.add(page);
            }
        }

        return result;
    }

    public final ContentPage getPageById(int pageId) {
        // Direct lookup by ID with no module or language filter.
        return ContentPageQueries.findPageById(realm, pageId);
    }
}
