/*
 * Wraps the image-zoom dialog layout, whose FrameLayout root holds a progress bar and a zoomable
 * TouchImageView. inflate builds the tree and bind resolves the children. If a child is missing,
 * bind throws a NullPointerException naming the first id that could not be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.meldafen.ecdc.ui.common.view.TouchImageView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageZoomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout rootCopy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TouchImageView zoomImage;

  public ImageZoomBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootCopy,
      @NonNull ProgressBar progressBar, @NonNull TouchImageView zoomImage) {
    this.root = root;
    this.rootCopy = rootCopy;
    this.progressBar = progressBar;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_image_zoom_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageZoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootCopy is the root view itself, so root and rootCopy always hold the same FrameLayout.
      // This cast runs before any lookup, so a non-FrameLayout root fails with a
      // ClassCastException even when both children exist.
      FrameLayout rootCopy = (FrameLayout) rootView;

      id = ResourceIds.progress_bar;
      // Looked up first, so when both children are missing the message names the progress bar.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.zoom_iv;
      // The cast requires the zoom view to be a TouchImageView. Any other type with this id throws
      // a ClassCastException.
      TouchImageView zoomImage = (TouchImageView) ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      return new ImageZoomBinding((FrameLayout) rootView, rootCopy, progressBar, zoomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
