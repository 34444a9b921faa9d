/*
 * A small dialog that lets the user pick a font size with an eight-step slider. onCreateView
 * places and strips the window, inflates the binding, then initViews takes the slider and
 * setupSeekBar colours it, sets its range and starting position from AppPreferences, and attaches
 * the listener. When the user releases the slider, the chosen size in sp is saved and posted on
 * the default EventBus as an IntHolder. SliderFactory holds the two conversions between slider
 * steps and sp.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import app.model.IntHolder;
import app.prefs.AppPreferences;
import app.resources2.Animations;
import app.resources2.ColorIds;
import app.ui.binding.FontSettingsBinding;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

public final class ProgressSliderFragment extends DialogFragment {
    public static final SliderFactory factory = new SliderFactory(null);
    public FontSettingsBinding binding;
    public SeekBar seekBar;

    public static final class SliderFactory {
        public SliderFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public SliderFactory() {
        }

        /**
         * Arguments are an empty Bundle; the fragment reads everything it needs from preferences.
         */
        public final ProgressSliderFragment newInstance() {
            ProgressSliderFragment sliderFragment = new ProgressSliderFragment();
            sliderFragment.setArguments(new Bundle());
            return sliderFragment;
        }

        /**
         * Despite its name, this turns a slider step into a size in sp: step 3 gives 3*4+14 = 26,
         * and steps 0 to 8 give 14 to 46.
         */
        public final int toProgress(int progress) {
            return progress * 4 + 14;
        }

        /**
         * The inverse of toProgress: 26 sp gives (12*8)/32 = 3. Sizes between steps are truncated,
         * so 17 sp gives 24/32, which becomes 0.
         */
        public final int fromProgress(int fontSizeSp) {
            double d = (fontSizeSp - 14) * 8;
            return (int) (d / 32.0d);
        }
    }

    public final void initViews() {
        FontSettingsBinding fontSettingsBinding = this.binding;
        // With a null binding the slider becomes null, and the first checkNotNull in setupSeekBar
        // then throws.
        this.seekBar = fontSettingsBinding != null ? fontSettingsBinding.fontSizeSlider : null;
    }

    public final void setupSeekBar() {
        ProgressBar progressBar = this.seekBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.getProgressDrawable().setColorFilter(androidx.core.content.ContextCompat.getColor(requireActivity(), ColorIds.colorAccent), PorterDuff.Mode.SRC_ATOP);
        ProgressBar progressBar2 = this.seekBar;
        Intrinsics.checkNotNull(progressBar2);
        // A maximum of 8 steps, which toProgress maps to 14 to 46 sp.
        progressBar2.setMax(8);
        int fontSizeSp = AppPreferences.FontSizePrefs.getFontSizeSp(getContext());
        ProgressBar progressBar3 = this.seekBar;
        Intrinsics.checkNotNull(progressBar3);
        // Starts the slider at the step for the stored size, converted back by fromProgress.
        progressBar3.setProgress(factory.fromProgress(fontSizeSp));
        SeekBar seekBar = this.seekBar;
        Intrinsics.checkNotNull(seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar2, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar2, "seekBar");
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar2) {
                Intrinsics.checkNotNullParameter(seekBar2, "seekBar");
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar2) {
                Intrinsics.checkNotNullParameter(seekBar2, "seekBar");
                // The size is saved and broadcast only on release, so a drag across several steps
                // writes and posts one value.
                int progress = ProgressSliderFragment.factory.toProgress(seekBar2.getProgress());
                AppPreferences.FontSizePrefs.setFontSizeSp(ProgressSliderFragment.this.getContext(), progress);
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(progress));
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // Slide-in animation for the dialog window, set once the dialog exists.
            window.getAttributes().windowAnimations = Animations.slideInRightDialogAnimation;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // Gravity and the title-removal feature are applied in onCreateView, before the
            // returned view becomes the dialog content; requestFeature must run before content is
            // set.
            window.setGravity(53);
            window.requestFeature(1);
        }
        FontSettingsBinding inflate = FontSettingsBinding.inflate(inflater, viewGroup, false);
        this.binding = inflate;
        initViews();
        // The order matters: binding assigned, then initViews reads it, then setupSeekBar relies
        // on the slider initViews found.
        setupSeekBar();
        if (inflate != null) {
            return inflate.getRoot();
        }
        return null;
    }
}
