/*
 * Opens the image zoom dialog with an empty image address and checks that it shows the
 * image-loading error as a toast and then removes itself.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.resources2.StringResources2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageZoomDialogFragmentTest {

    @Test
    public void anImageWithoutAddressClosesTheZoomWithAnError() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageZoomDialogFragment.newInstance("", -1).show(activity.getSupportFragmentManager(), ImageZoomDialogFragment.TAG);
        // Commits the show transaction at once; idling the main looper afterwards runs the posted
        // work, so the error handling happens before the asserts.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(StringResources2.error_loading_image), ShadowToast.getTextOfLatestToast());
        // The tag no longer resolves, which means the dialog dismissed itself.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ImageZoomDialogFragment.TAG));
    }
}
