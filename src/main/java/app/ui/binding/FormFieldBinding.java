/*
 * Declares a data-binding base for a form field that holds a count and a text value and leaves to
 * subclasses how each setter updates the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FormFieldBinding extends ViewDataBinding {

    // Members
    public Integer count;
    public String text;

    public FormFieldBinding(Object object, View view, int resourceId) {
        super(object, view, resourceId);
    }

    public abstract void setText(String str);
    public abstract void setCount(Integer count);
}
