/*
 * Declares the data-binding base for a pair of text views, holding two bindable strings and a
 * bindable boolean. Subclasses implement setTitle, setValue and setIsEmpty, whose parameters carry
 * the primaryText, secondaryText and checked values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    @Bindable
    public String primaryText;
    @Bindable
    public String secondaryText;
    @Bindable
    public boolean checked;
    @NonNull
    public final TextView primaryView;
    @NonNull
    public final TextView secondaryView;
    /**
     * Only the two views are stored here; the bindable fields keep their Java defaults (null,
     * null, false) until they are assigned.
     */
    public TextPairBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final TextView primaryView,
            final TextView secondaryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
    public abstract void setTitle(@Nullable String primaryText);
    public abstract void setValue(@Nullable String secondaryText);
    public abstract void setIsEmpty(boolean checked);

}
