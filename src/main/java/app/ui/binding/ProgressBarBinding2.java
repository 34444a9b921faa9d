/*
 * A view binding for a layout whose root is itself the progress bar. bind casts that single view
 * and stores it as both rootView and progressBar, so a binding made by bind holds the same view in
 * both fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A class representing a Progress Bar.
 */
public final class ProgressBarBinding2 implements ViewBinding {
    public final ProgressBar rootView;

    public final ProgressBar progressBar;

    public ProgressBarBinding2(@NonNull ProgressBar rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBarBinding2 bind(@NonNull View rootView) {
        // An explicit check, because the @NonNull annotation does not stop a null at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ProgressBar throws ClassCastException here.
        return new ProgressBarBinding2((ProgressBar) rootView, (ProgressBar) rootView);
    }
}
