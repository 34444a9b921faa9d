/*
 * Stores per-page user feedback on SavedState records. A page's state is fetched or created first,
 * then one field (an IxriZa rating, a comment or a group-keyed user rating) is written inside a
 * Realm transaction. User ratings are also sent to RatingAnalytics after the write. Lists of
 * states can be indexed or turned into ids, and dirty flags for a set of page ids are cleared in
 * one transaction.
 */
package app.content3;

import android.content.Context;

import analytics2.RatingAnalytics;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.database.ContentPageQueries;
import app.database.SavedStateDao;

import app.util2.CollectionUtils;

import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserRating;

import app.logging.AppLogger;

public abstract class SavedStateRepo {
    public static HashMap<Integer, SavedState> mapById(List<SavedState> states) {
        HashMap<Integer, SavedState> result = new HashMap<>();
        for (SavedState state : states) {
            // When ids repeat, the later state replaces the earlier one in the map.
            result.put(state.getId(), state);
        }
        return result;
    }

    public static List<Integer> getIds(List<SavedState> saveStates) {
        // Ids keep the list's order, and the list is presized to its final length.
        List<Integer> result = new ArrayList<>(saveStates.size());
        for (SavedState savedPage : saveStates) {
            result.add(savedPage.getId());
        }
        return result;
    }

    public static SavedState findSavedState(Realm realm, int pageId) {
        return SavedStateDao.getSavedStateByPageId(realm, pageId);
    }

    public static SavedState findOrCreateSavedState(Realm realm, int pageId) {
        SavedState savedState = findSavedState(realm, pageId);
        // When no state exists, a new one with only the page id set is inserted.
        if (savedState == null) {
            savedState = new SavedState();
            savedState.setPageId(pageId);
            SavedStateDao.insertSavedState(realm, savedState);
            // The re-queried record is returned rather than the local instance handed to
            // insertSavedState.
            savedState = findSavedState(realm, pageId);
        }
        return savedState;
    }

    public static void saveIxriZaRatingForPage(Realm realm, Ratable contentPage, Integer userSetRating) {
        SavedState savedState = findOrCreateSavedState(realm, contentPage.getId());
        AppLogger.tag("activities").e("savedStateRating::%s", contentPage.getId());
        AppLogger.tag("activities").e("userSetRating::%s", userSetRating);
        saveIxriZaRating(realm, savedState, userSetRating);
    }

    public static void saveIxriZaRating(Realm realm, SavedState savedState, Integer userSetRating) {
        AppLogger.tag("activities").e("saveUserRatingOfContentPage::userSetRating::%s", userSetRating);
        // The rating is written only inside the lambda handed to realm.executeTransaction; a null rating is passed
        // through unchanged.
        realm.executeTransaction(r -> setIxriZaUserRating(savedState, userSetRating));
    }

    private static void setIxriZaUserRating(SavedState savedState, Integer userSetRating) {
        savedState.setIxriZaUserRating(userSetRating);
    }

    public static void saveUserComment(Realm realm, Ratable ratedContentPage, String userSetComment) {
        SavedState savedState = findOrCreateSavedState(realm, ratedContentPage.getId());
        // The comment is written in its own transaction after the find-or-create step; a null
        // comment is passed through unchanged.
        realm.executeTransaction(r -> setUserComment(savedState, userSetComment));
    }

    private static void setUserComment(SavedState savedState, String userSetComment) {
        savedState.setUserComment(userSetComment);
    }

    public static void saveUserRatingForPage(Realm realm, Ratable contentPage, UserRating userSetRating, int groupId, Context context) {
        // The find-or-create step runs outside the transaction, so a new state is inserted before
        // the rating write starts.
        SavedState savedState = findOrCreateSavedState(realm, contentPage.getId());
        AppLogger.tag("activities").e("savedStateRating::%s", contentPage.getId());
        AppLogger.tag("activities").e("userSetRating::%s", userSetRating);
        saveUserRating(realm, savedState, userSetRating, groupId, context);
    }

    public static void saveUserRating(Realm realm, SavedState savedState, UserRating userSetRating, int groupId, Context context) {
        // getId is called on the rating here, so a null rating fails before any write, unlike in
        // saveIxriZaRating.
        AppLogger.tag("activities").e("saveUserRatingOfContentPage::userSetRating::%s", userSetRating.getId());
        realm.executeTransaction(r -> setUserRating(savedState, groupId, userSetRating));
        // Runs after the transaction, looking the page up again from the saved state's page id.
        RatingAnalytics.trackPageRating(ContentPageQueries.findPageById(realm, savedState.getPageId()), userSetRating, groupId, context);
    }

    private static void setUserRating(SavedState savedState, int groupId, UserRating userSetRating) {
        // Writes inside saveUserRating's transaction, passing the group id to the saved state
        // together with the rating.
        savedState.setUserRating(groupId, userSetRating);
    }

    public static void clearDirtyStates(Realm realm, List<Integer> ids) {
        List<SavedState> savedPages = SavedStateDao.querySavedStatesByPages(realm, CollectionUtils.toIntegerArray(ids), true);
        // A null query result skips the write; an empty list still reaches the transaction with nothing to
        // clear.
        if (savedPages == null) return;
        realm.executeTransaction(r-> clearDirtyFlags(savedPages));
    }

    private static void clearDirtyFlags(List<SavedState> savedPages) {
        // Runs inside the transaction opened by clearDirtyStates and marks each state clean.
        for (SavedState page : savedPages) {
            page.setDirty(false);
        }
    }
}
