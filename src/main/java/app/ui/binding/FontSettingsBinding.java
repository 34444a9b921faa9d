/*
 * Wraps the font-settings dialog layout with typed fields for its icon, its size slider and its
 * root LinearLayout. inflate builds the view tree and passes it to bind. bind looks up each
 * required child and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FontSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView fontImage;

  @NonNull
  public final SeekBar fontSizeSlider;

  @NonNull
  public final LinearLayout sliderLayout;

  public FontSettingsBinding(@NonNull LinearLayout root, @NonNull ImageView fontImage,
      @NonNull SeekBar fontSizeSlider, @NonNull LinearLayout sliderLayout) {
    this.root = root;
    this.fontImage = fontImage;
    this.fontSizeSlider = fontSizeSlider;
    this.sliderLayout = sliderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FontSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while this call
    // returns the inflated root rather than the parent. The root is then added by hand when asked.
    View root = inflater.inflate(LayoutIds.dialog_font_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break out of this block it names the view that was
    // missing.
    missingId: {
      id = ResourceIds.font_img;
      ImageView fontImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fontImage == null) {
        break missingId;
      }

      id = ResourceIds.font_size_slider;
      SeekBar fontSizeSlider = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSlider == null) {
        break missingId;
      }

      // The slider layout is the root view itself, so root and sliderLayout hold the same
      // LinearLayout.
      LinearLayout sliderLayout = (LinearLayout) rootView;

      return new FontSettingsBinding((LinearLayout) rootView, fontImage, fontSizeSlider,
          sliderLayout);
    }
    // Converts the missing id to its resource name for the message. For example, a missing slider
    // reports the name for font_size_slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
