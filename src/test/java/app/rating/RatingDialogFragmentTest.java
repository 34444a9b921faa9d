/*
 * Hosts the rating dialog in a Robolectric activity and checks that each tapped star reports its
 * own star count through the callback, in tap order.
 */
package app.rating;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.ColorIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogFragmentTest {

    @Test
    public void tappedStarGivesItsStarCount() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> given = new ArrayList<>();
        RatingDialogFragment page = new RatingDialogFragment(ColorIds.first_rating_dialog_background, "How was it?", given::add);
        // commitNow attaches the fragment synchronously, so its star views exist before the clicks
        // below run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.fourStar.performClick();
        page.twoStar.performClick();

        // Four then two: each click appends its own count to the list rather than a running total.
        assertEquals(List.of(4, 2), given);
    }
}
