package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

/** A form field (title, value, empty state) with an icon beside it; binds like form_input. */
public abstract class FormInputWithIconBinding extends TextPairBinding2 {
    public final ImageView icon;

    public FormInputWithIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.icon = (ImageView) bindings[3];
    }
}
