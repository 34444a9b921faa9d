/*
 * Plain-object tests of SavedState: separate ratings per slot, audio consumed per position,
 * consumed buttons, and the dirty flag these set.
 */
package org.meldafen.ecdc.data.model.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.user.UserRating;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {

    @Test
    public void eachRatingSlotKeepsItsOwnStarsAndAChangeMarksTheStateDirty() {
        SavedState state = new SavedState();
        state.setUserRating(0, UserRating.TWO_STAR);
        state.setUserRating(1, UserRating.FIVE_STAR);
        state.setUserRating(2, UserRating.THREE_STAR);
        assertTrue(state.isDirty());
        assertEquals(UserRating.TWO_STAR, state.getUserRating(0));
        assertEquals(UserRating.FIVE_STAR, state.getUserRating(1));
        assertEquals(UserRating.THREE_STAR, state.getUserRating(2));
        // Overwriting slot 1 changes only that slot; slot 2 keeps its three stars.
        state.setUserRating(1, UserRating.FOUR_STAR);
        assertEquals(UserRating.FOUR_STAR, state.getUserRating(1));
        assertEquals(UserRating.THREE_STAR, state.getUserRating(2));
        // A slot that was never set reads as NONE.
        assertEquals(UserRating.NONE, state.getUserRating(3));
    }

    @Test
    public void consumedAudioAndButtonsAreRememberedPerPosition() {
        SavedState state = new SavedState();
        state.setAudioConsumedForPosition(2);
        state.setButtonConsumed(ContentPageButtonType.FOCUS);
        assertTrue(state.isDirty());
        assertTrue(state.isAudioConsumed(2));
        assertFalse(state.isAudioConsumed(1));
        assertTrue(state.isButtonConsumed(ContentPageButtonType.FOCUS));
        assertFalse(state.isButtonConsumed(ContentPageButtonType.RATE));
        // Once the flag is cleared, marking an already consumed position again leaves the state
        // clean. Only a change makes it dirty.
        state.setDirty(false);
        state.setAudioConsumedForPosition(2);
        assertFalse(state.isDirty());
    }
}
