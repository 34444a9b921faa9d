/*
 * Stores one page, then rates it and comments on it through SavedStateRepo using a detached copy.
 * It checks that both writes land on a single stored SavedState, that exactly one analytics event
 * is queued, and that the state counts as dirty. While dirty, the state is ignored by
 * getLastEditTimeForPages; once clearDirtyStates runs, that query returns the state's own edit
 * timestamp.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import analytics.EventTracker;

import app.content3.SavedStateRepo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.connect.annotation.AnnotationExclusionStrategy;
import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserRating;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedStateDaoTest {

    /**
     * Parses the page the way server responses are parsed, with the project's annotation-based
     * exclusion strategy.
     */
    private static final Gson SERVER_JSON = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();

    @Test
    public void aRatedPageHasOneDirtyStateUntilSentAndThenCountsForTheLastEditTime() {
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
        try (Realm realm = Realm.getDefaultInstance()) {
            ContentPage page = SERVER_JSON.fromJson("{id:4,module:1,day:2,type:1,language:eng}", ContentPage.class);
            ContentPageQueries.savePagesValidated(realm, Collections.singletonList(page));
            ContentPage stored = ContentPageQueries.findPageById(realm, 4);
            // The tracker is a shared instance that may already hold events, so only the growth
            // from here on is checked.
            int queued = EventTracker.getInstance(false).queueSize();

            // the rating screens hand in a detached copy of the page's state
            Ratable ratable = realm.copyFromRealm(SavedStateRepo.findOrCreateSavedState(realm, stored.getId()));
            SavedStateRepo.saveUserRatingForPage(realm, ratable, UserRating.FIVE_STAR, 1, RuntimeEnvironment.getApplication());
            SavedStateRepo.saveUserComment(realm, ratable, "Fun");
            // The detached copy stays unchanged because the rating went to the stored state.
            assertEquals(UserRating.NONE, ratable.getUserRating(1));
            SavedState state = SavedStateRepo.findOrCreateSavedState(realm, 4);
            // The second lookup returns the same object, and the count below shows there is no
            // second row, so findOrCreateSavedState does not duplicate states.
            assertSame(state, SavedStateRepo.findSavedState(realm, 4));
            assertEquals(1, realm.where(SavedState.class).count());
            assertEquals(UserRating.FIVE_STAR, state.getUserRating(1));
            assertEquals("Fun", state.getUserComment());
            // The rating and the comment together add exactly one queued event.
            assertEquals(queued + 1, EventTracker.getInstance(false).queueSize());
            assertEquals(Arrays.asList(4), SavedStateDao.getDirtyPageIds(realm));
            // A state that is still dirty is not counted, so the query gives null.
            assertEquals(null, SavedStateDao.getLastEditTimeForPages(realm, new Integer[]{1}, new String[]{"eng"}, 9));

            SavedStateRepo.clearDirtyStates(realm, SavedStateDao.getDirtyPageIds(realm));
            assertFalse(state.isDirty());
            assertTrue(SavedStateDao.getDirtyPageIds(realm).isEmpty());
            // Now that the state is clean, the query with the same arguments returns its
            // timestamp.
            assertEquals(state.getLastEditTimeStamp(), SavedStateDao.getLastEditTimeForPages(realm, new Integer[]{1}, new String[]{"eng"}, 9).longValue());
        }
    }
}
