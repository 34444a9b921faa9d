package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds form_input_with_icon: title in slot 1, value in slot 2, icon in slot 3. */
public class FormInputWithIconBinding2 extends FormInputWithIconBinding {
    public FormInputWithIconBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
}
