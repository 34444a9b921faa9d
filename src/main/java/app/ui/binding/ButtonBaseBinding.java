/*
 * Abstract data-binding base that keeps a single Button reference and passes the binding
 * component, root and count of observed fields on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    public final Button button;

    public ButtonBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                Button button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

}
