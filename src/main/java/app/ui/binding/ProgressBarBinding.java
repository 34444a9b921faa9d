/*
 * Wraps a layout whose root is itself a ProgressBar, so root and progressBar always hold the same
 * view. bind checks for null and then casts, so a non-ProgressBar view fails with a
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  public final ProgressBar root;

  @NonNull
  public final ProgressBar progressBar;

  public ProgressBarBinding(@NonNull ProgressBar root, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return root;
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root view itself is the progress bar.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new ProgressBarBinding((ProgressBar) rootView, progressBar);
  }
}
