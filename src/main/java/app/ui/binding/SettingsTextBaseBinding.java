/*
 * Abstract base for a data-bound settings row with a frame and one text view. It stores both views
 * and a Settings item in mItem, which holds the item the subclass binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import content.Settings;

public abstract class SettingsTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView text;
    /**
     * Holds the current Settings item. No setter is declared at this level.
     */
    public Settings mItem;

    public SettingsTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frame, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.text = text;
    }
}
