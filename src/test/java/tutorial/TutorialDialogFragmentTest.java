/*
 * Shows TutorialDialogFragment with two pages inside a Host activity and presses each page's
 * continue button, finding the page by its title. The first press must move the pager to the
 * second page; the second press must dismiss the dialog and call the host's cancel listener once.
 */
package tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TutorialDialogFragmentTest {

    /**
     * The test expects the fragment to call onPagerDialogCancel on the activity that hosts it;
     * closed counts those calls.
     */
    public static class Host extends AppCompatActivity implements TutorialDialogFragment.OnPagerDialogCancelListener {
        int closed;

        @Override
        public void onPagerDialogCancel() {
            closed++;
        }
    }

    /**
     * The page is matched by its title text rather than by child index, so the click reaches the
     * right page whichever child of the pager holds it; if no title matches, nothing is clicked
     * and the caller's assertions fail.
     */
    private static void pressContinueOn(Dialog dialog, String title) {
        ViewGroup pager = dialog.findViewById(ResourceIds.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(ResourceIds.textTitle)).getText().toString())) {
                page.findViewById(ResourceIds.button_continue).performClick();
            }
        }
        // Lets whatever the click posted to the main looper run before the caller checks the
        // result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void continuePagesThroughTheTutorialAndTheLastOneClosesIt() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TutorialDialogFragment tutorial = TutorialDialogFragment.newInstance(Arrays.asList(
                new TutorialPage("Welcome", "Daily activities", DrawableIds.ic_dot_6dp, ColorIds.colorAccent, DrawableIds.ic_dot_6dp, 0),
                new TutorialPage("Messages", "News from the creche", DrawableIds.ic_dot_6dp, ColorIds.colorAccent, DrawableIds.ic_dot_6dp, 0)));
        tutorial.show(host.getSupportFragmentManager(), "tutorial");
        // show commits the fragment transaction asynchronously; idling the looper creates the
        // dialog, so requireDialog does not throw.
        ShadowLooper.idleMainLooper();
        Dialog dialog = tutorial.requireDialog();

        pressContinueOn(dialog, "Welcome");
        // Item index 1 is the second page, "Messages".
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) dialog.findViewById(ResourceIds.pager)).getCurrentItem());

        pressContinueOn(dialog, "Messages");
        assertFalse(dialog.isShowing());
        assertEquals(1, host.closed);
    }
}
