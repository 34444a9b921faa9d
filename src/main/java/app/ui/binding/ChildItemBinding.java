/*
 * Abstract data-binding base for one child's block in a registration form. It exposes the name and
 * birth-date texts, two gender radios, two module radios and a delete icon. It also keeps a
 * ChildFormData model that a subclass stores through setViewModel and that getViewModel reads
 * back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.child.ChildFormData;

/** Binding of register_page_child_one: one child's names, birth date, gender and module in the registration form. */
public abstract class ChildItemBinding extends ViewDataBinding {
    public final TextView firstNameText;
    public final TextView lastNameText;
    public final TextView birthdateText;
    public final RadioButton maleRadio;
    public final RadioButton femaleRadio;
    public final RadioButton firstModuleRadio;
    public final RadioButton secondModuleRadio;
    public final ImageView deleteImage;
    /**
     * Null until a subclass's setViewModel stores a model; the subclass is the only writer shown.
     */
    protected ChildFormData mViewModel;

    public ChildItemBinding(Object bindingComponent, View root, int localFieldCount, TextView firstNameText,
            TextView lastNameText, TextView birthdateText, RadioButton maleRadio, RadioButton femaleRadio,
            RadioButton firstModuleRadio, RadioButton secondModuleRadio, ImageView deleteImage) {
        // localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.firstNameText = firstNameText;
        this.lastNameText = lastNameText;
        this.birthdateText = birthdateText;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.firstModuleRadio = firstModuleRadio;
        this.secondModuleRadio = secondModuleRadio;
        this.deleteImage = deleteImage;
    }

    /**
     * May return null, either before any model is set or after setViewModel(null).
     */
    @Nullable
    public ChildFormData getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ChildFormData viewModel);
}
