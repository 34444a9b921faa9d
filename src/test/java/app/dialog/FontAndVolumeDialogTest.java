/*
 * Shows the font slider dialog and the volume dialog in a Robolectric activity, releases each
 * slider at a chosen position, and checks the stored font size and the music stream volume.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.AppPreferences;
import app.resources2.StyleIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FontAndVolumeDialogTest {

    /**
     * JUnit creates a new test instance for each method, so every test gets a fresh activity.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * setProgress alone does not call onStopTrackingTouch, so the listener is called by hand to
     * act like a user letting go.
     */
    private static void release(SeekBar slider, int position) {
        slider.setProgress(position);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    @Test
    public void fontSliderStoresTheSizeOfTheReleasedPosition() {
        ProgressSliderFragment dialog = ProgressSliderFragment.factory.newInstance();
        dialog.show(host.getSupportFragmentManager(), "font");
        // Runs the pending fragment transaction so the dialog and its slider exist.
        ShadowLooper.idleMainLooper();

        release(dialog.seekBar, 3);

        // Releasing at position 3 stores 26 sp.
        assertEquals(26, AppPreferences.FontSizePrefs.getFontSizeSp(host));
    }

    @Test
    public void volumeDialogOpensWithItsAnimationAndSetsTheMusicVolume() {
        VolumeDialogFragment dialog = VolumeDialogFragment.Companion.newInstance();
        dialog.show(host.getSupportFragmentManager(), "volume");
        ShadowLooper.idleMainLooper();
        // The dialog window uses the slide-in-from-right animation style.
        assertEquals(StyleIds.slideInRightDialogAnimation, dialog.requireDialog().getWindow().getAttributes().windowAnimations);

        release(dialog.requireDialog().findViewById(app.resources2.ResourceIds.volume_slider), 2);

        AudioManager audio = (AudioManager) host.getSystemService(Context.AUDIO_SERVICE);
        // Releasing at position 2 sets the music stream volume to 2.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
