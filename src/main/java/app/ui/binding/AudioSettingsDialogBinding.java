/*
 * Binds the audio settings dialog layout and keeps its root and volume views in final fields, so
 * callers skip repeated lookups. inflate builds the view tree and hands it to bind, which checks
 * each required view and then either calls the constructor or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class AudioSettingsDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root itself instead of
   * searching for a child.
   */
  public final LinearLayout volumeLayout;

  public final ImageView volumeImg;

  public final SeekBar volumeSlider;

  public AudioSettingsDialogBinding(LinearLayout rootView,
      LinearLayout volumeLayout, ImageView volumeImg,
      SeekBar volumeSlider) {
    this.rootView = rootView;
    this.volumeLayout = volumeLayout;
    this.volumeImg = volumeImg;
    this.volumeSlider = volumeSlider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AudioSettingsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets bind receive the layout root
    // rather than the parent; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_audio_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AudioSettingsDialogBinding bind(View rootView) {
    int id;
    // The labeled block lets a missing view jump straight to the error path below, with id still
    // holding the id that failed.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout volumeLayout = (LinearLayout) rootView;

      id = R.id.volume_img;
      ImageView volumeImg = ViewBindings.findChildViewById(rootView, id);
      if (volumeImg == null) {
        break missingId;
      }

      id = R.id.volume_slider;
      SeekBar volumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (volumeSlider == null) {
        break missingId;
      }

      return new AudioSettingsDialogBinding((LinearLayout) rootView, volumeLayout, volumeImg,
          volumeSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
