/*
 * Declares the image and two texts of a labelled field for a data-binding subclass. It also
 * declares the setters the subclass implements to push the title, subtitle, loading state, enabled
 * state and display colour onto those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of form_input_register_creche: a labelled value with an icon, used three times in the crèche form. */
public abstract class LabelledFieldBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView labelText;
    public final TextView valueText;
    public String title;
    public String subtitle;
    public int count;
    public boolean enabled;
    public boolean titleSet;

    /**
     * Stores the three views as given; localFieldCount goes to ViewDataBinding as the number of
     * observed-object slots.
     */
    public LabelledFieldBinding(Object bindingComponent, View root, int localFieldCount, ImageView image,
            TextView labelText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setLoading(boolean loading);

    public abstract void setEnabled(boolean enabled);

    public abstract void setDisplayColor(int displayColor);
}
