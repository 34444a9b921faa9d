/*
 * Base for the switch row binding: holds the switch and label views passed in by the subclass
 * constructor, plus the title, subtitle and checked values that subclass setters store and
 * executeBindings reads.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchTextBinding extends ViewDataBinding {
    public final SwitchCompat switchView;
    public final TextView labelView;
    public String mTitle;
    public String mSubtitle;
    public boolean mChecked;

    public SwitchTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchCompat switchView, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
        this.labelView = labelView;
    }
}
