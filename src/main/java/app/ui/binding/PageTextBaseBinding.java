/*
 * Abstract base for a data-bound page layout with a frame and one text view. The subclass keeps
 * the current Page in mPage and updates the text from it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import content.Page;

public abstract class PageTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView text;
    /**
     * Holds the Page last passed to the subclass setter. It is read at the start of each binding
     * pass.
     */
    public Page mPage;

    public PageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frame, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.text = text;
    }
}
