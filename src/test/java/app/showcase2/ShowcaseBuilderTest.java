/*
 * Drives the table-of-contents tour dialog in a Robolectric activity. The first tip names the
 * section and the user, and each tap on the tip text advances the tour. The second tip is moved to
 * the window's top end, and a further tap closes the dialog.
 */
package app.showcase2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.showcase.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShowcaseBuilderTest {

    @Test
    public void tocTourShowsTheListTipThenTheMenuTipThenCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment page = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();

        LoadingDialog tour = ShowcaseBuilder.buildShowcase(page, "Thandi", "Stories");
        tour.show();
        // Showing the dialog posts work to the main looper; idling it lets the dialog appear
        // before it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(tour.isShowing());
        // The app's long name is read from resources, so the expected text follows whatever that
        // string holds.
        assertEquals("Stories: here is everything " + host.getString(app.resources2.StringResources2.app_long_name) + " has for you, Thandi. Tap one to open it.", tour.textView.getText().toString());

        tour.textView.performClick();
        assertEquals("Open the menu to find everything else " + host.getString(app.resources2.StringResources2.app_long_name) + " has for you.", tour.textView.getText().toString());
        // The menu tip is placed through window gravity, top and end, where END follows layout
        // direction.
        assertEquals(Gravity.TOP | Gravity.END, tour.getWindow().getAttributes().gravity);

        tour.textView.performClick();
        assertFalse(tour.isShowing());
    }
}
