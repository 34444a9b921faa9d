/*
 * Holds the title text view of a home list section together with its model. Storing the model and
 * writing it into the view are left to a subclass's setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.items.SectionTitleViewModel;

/** Binding of main_home_list_section_title: the title of a section of the home list. */
public abstract class SectionTitleBinding extends ViewDataBinding {
    public final TextView titleText;
    /**
     * Nothing in this class assigns it; only a subclass's setModel can.
     */
    public SectionTitleViewModel model;

    public SectionTitleBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setModel(@Nullable SectionTitleViewModel model);
}
