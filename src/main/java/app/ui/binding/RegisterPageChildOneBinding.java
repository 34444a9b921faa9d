/*
 * Data binding that writes one child's form data onto its row: three texts, the gender and module
 * radio buttons, and the visibility of the second module and of the delete control. setViewModel
 * records the data, sets dirty bit 0x1 and schedules a rebind; invalidateAll uses 0x2.
 * executeBindings clears the flags under the lock and, if any bit was set, rewrites every output
 * from the current data. A null child therefore clears the texts, unchecks every radio and hides
 * the optional controls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.BR;
import app.resources2.ResourceIds;

/** Binds register_page_child_one: one child's names, birth date, gender (1 boy, 0 girl, as the presenter sets it) and module; editable children can be deleted. */
public class RegisterPageChildOneBinding extends ChildItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot map for slots 1 to 8; slot 0 is the root, and slots 9 to 11, the three texts,
        // have no id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.input_birthdate_container, 1);
        sViewsWithIds.put(ResourceIds.input_firstname_container, 2);
        sViewsWithIds.put(ResourceIds.input_lastname_container, 3);
        sViewsWithIds.put(ResourceIds.radio_gender_male, 4);
        sViewsWithIds.put(ResourceIds.radio_gender_female, 5);
        sViewsWithIds.put(ResourceIds.input_module_first, 6);
        sViewsWithIds.put(ResourceIds.input_module_second, 7);
        sViewsWithIds.put(ResourceIds.image_delete, 8);
    }
    public final android.widget.LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public RegisterPageChildOneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public RegisterPageChildOneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the three texts from slots 9 to 11 first, then slots 4 to 8; the
        // containers in slots 1 to 3 are not passed on.
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.RadioButton) bindings[4], (android.widget.RadioButton) bindings[5], (android.widget.RadioButton) bindings[6], (android.widget.RadioButton) bindings[7], (android.widget.ImageView) bindings[8]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        for (Object view : bindings) {
            if (view instanceof View) ((View) view).setTag(null);
        }
        setRootTag(root);
        // Ends construction with everything pending, so the first executeBindings resets every
        // view even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidation bit; only 0x1 belongs to the child data.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0, the child data, yields 0x1, the same bit setViewModel sets, so a field
            // change inside the child rewrites the whole row.
            dirtyFlags |= 0x1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // The variable must be ChildFormData or null; other types throw ClassCastException.
            setViewModel((app.child.ChildFormData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(app.child.ChildFormData value) {
        // Moves observation from the previous child to value, so its field changes trigger
        // onFieldChange.
        updateRegistration(0, value);
        this.mViewModel = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if (dirty != 0) {
            // Read once into a local so every output below uses the same object.
            app.child.ChildFormData child = mViewModel;
            TextViewBindingAdapter.setText(firstNameText, child != null ? child.getFirstName() : null);
            TextViewBindingAdapter.setText(lastNameText, child != null ? child.getLastName() : null);
            TextViewBindingAdapter.setText(birthdateText, child != null ? child.getBirthdateText() : null);
            // A gender value other than 1 or 0, such as -1, leaves both radios unchecked.
            CompoundButtonBindingAdapter.setChecked(maleRadio, child != null && child.getGender() == 1);
            CompoundButtonBindingAdapter.setChecked(femaleRadio, child != null && child.getGender() == 0);
            // With a child, exactly one module radio is checked; with no child, neither is.
            CompoundButtonBindingAdapter.setChecked(firstModuleRadio, child != null && child.isFirstInModule());
            CompoundButtonBindingAdapter.setChecked(secondModuleRadio, child != null && !child.isFirstInModule());
            // GONE removes the second option from the layout unless the child has more than one
            // module.
            secondModuleRadio.setVisibility(child != null && child.hasMultipleModules() ? View.VISIBLE : View.GONE);
            // the image's parent holds it and its label
            ((View) deleteImage.getParent()).setVisibility(child != null && child.isEditable() ? View.VISIBLE : View.GONE);
        }
    }
}
