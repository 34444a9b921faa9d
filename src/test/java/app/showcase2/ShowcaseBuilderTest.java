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

        LoadingDialog tour = ShowcaseBuilder.buildShowcase(page, "tap", "push");
        tour.show();
        ShadowLooper.idleMainLooper();
        assertTrue(tour.isShowing());
        assertEquals("Showcase resource toc items: tap", tour.textView.getText().toString());

        tour.textView.performClick();
        assertEquals("Showcase menu: " + host.getString(app.resources2.StringResources2.app_long_name), tour.textView.getText().toString());
        assertEquals(Gravity.TOP | Gravity.END, tour.getWindow().getAttributes().gravity);

        tour.textView.performClick();
        assertFalse(tour.isShowing());
    }
}
