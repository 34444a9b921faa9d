package app.database;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.content.SavedState;

/**
 * Data access object for managing SavedState entities in the database.
 * This class provides functionality for querying, inserting, updating, and deleting
 * saved page state information.
 */
public abstract class SavedStateDao {

    /**
     * Inserts a new SavedState into the database.
     * @param savedState the SavedState to insert
     */
    public static void insertSavedState(Realm realm, SavedState savedState) {
        realm.executeTransaction(r -> writeSavedState(savedState, r));
    }

    /**
     * Inserts multiple new SavedStates into the database.
     * @param savedStates collection of SavedStates to insert
     */
    public static void insertSavedStates(Realm realm, List<SavedState> savedStates) {
        realm.executeTransaction(r -> writeSavedStates(savedStates, r));
    }

    /**
     * Executes an async query to retrieve all SavedState entries.
     * @return RealmResults containing all SavedStates
     */
    public static RealmResults<SavedState> queryAllSavedStates(Realm realm) {
        // The results fill in asynchronously. Realm requires a Looper thread for this, and the
        // list reads as not loaded until it completes.
        return realm.where(SavedState.class).findAllAsync();
    }

    /**
     * Retrieves IDs of saved states marked as dirty
     * @return list of dirty state IDs
     */
    public static List<Integer> getDirtyPageIds(Realm realm) {
        List<SavedState> dirtyStates = realm.where(SavedState.class)
                .equalTo("isDirty", true)
                .findAll();

        // The capacity is sized to the number of dirty rows, so the list never grows.
        List<Integer> dirtyPageList = new ArrayList<>(dirtyStates.size());
        for (SavedState state : dirtyStates) {
            // Each state's id field is collected, in query order.
            dirtyPageList.add(state.getId());
        }

        return dirtyPageList;
    }

    /**
     * Retrieves all SavedState objects marked as dirty.
     * @return list of dirty SavedState objects
     */
    public static List<SavedState> getDirtySavedStates(Realm realm) {
        // Returns live Realm results, which change as rows change dirty state.
        return realm.where(SavedState.class)
                .equalTo("isDirty", true)
                .findAll();
    }

    /**
     * Gets the most recent edit timestamp (ms) of non-dirty states for the given pages, after
     * narrowing the pages by day and languages.
     * @param pageIds array of page IDs
     * @param languages array of language codes
     * @param dayNumber day number for filtering
     * @return latest edit timestamp in milliseconds, or null if no pages remain
     */
    public static Number getLastEditTimeForPages(Realm realm, Integer[] pageIds, String[] languages, int dayNumber) {
        // The page ids are narrowed by day and languages before saved states are consulted.
        Integer[] filteredIds = ContentPageQueries.getPageIdsByDay(realm, pageIds, dayNumber, languages);
        // When no page remains, null is returned without querying saved states.
        if (filteredIds.length > 0) {
            // The max is also null when none of the remaining pages has a non-dirty state, so null
            // covers both cases.
            return realm.where(SavedState.class)
                    .equalTo("isDirty", false)
                    .in("pageId", filteredIds)
                    .max("lastEditTimeStampMs");
        }
        return null;
    }

    /**
     * Gets saved state for a specific page ID.
     * @param pageId the page ID
     * @return SavedState or null if not found
     */
    public static SavedState getSavedStateByPageId(Realm realm, int pageId) {
        return realm.where(SavedState.class)
                .equalTo("pageId", pageId)
                .findFirst();
    }

    /**
     * Queries saved states for given page IDs; optionally include dirty ones.
     * @param pageIds array of page IDs
     * @param includeDirty whether to include dirty states
     * @return list of SavedState objects
     */
    public static List<SavedState> querySavedStatesByPages(Realm realm, Integer[] pageIds, boolean includeDirty) {
        RealmQuery<SavedState> query = realm.where(SavedState.class)
                .in("pageId", pageIds);
        if (!includeDirty) {
            // With includeDirty false only non-dirty states are returned. With true, no dirty
            // filter is applied at all.
            query = query.equalTo("isDirty", false);
        }
        return query.findAll();
    }

    // ----- Write methods

    public static void writeSavedState(SavedState savedState, Realm realm) {
        // The caller must be in a transaction. Any existing row with the same primary key is
        // replaced.
        realm.insertOrUpdate(savedState);
    }

    public static void writeSavedStates(List<SavedState> savedStates, Realm realm) {
        // The whole list is written in the caller's transaction.
        realm.insertOrUpdate(savedStates);
    }

    /**
     * Deletes all saved states for the given page IDs.
     * @param pageIds the page IDs whose saved states should be removed
     */
    public static void deleteSavedStatesByPages(Integer[] pageIds, Realm realm) {
        // The caller must be in a transaction. Pages with no saved state are simply skipped.
        realm.where(SavedState.class)
                .in("pageId", pageIds)
                .findAll()
                .deleteAllFromRealm();
    }

    /**
     * Convenience wrapper to delete saved states for given pages in a transaction.
     * @param pageIds the page IDs whose saved states should be removed
     */
    public static void deleteSavedStatesByPagesInTransaction(Realm realm, Integer[] pageIds) {
        // The whole deletion commits as one transaction.
        realm.executeTransaction(r -> deleteSavedStatesByPages(pageIds, r));
    }
}
