/*
 * Abstract data-binding base for a layout rooted in a ScrollView: a subclass passes the scroll
 * view to this constructor and implements setModel, which holds a PageState in the public model
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.page.state.PageState;

public abstract class ScrollModelBinding extends ViewDataBinding {

    public final ScrollView scrollRoot;

    public PageState model;


    public ScrollModelBinding(Object bindingComponent, View root, int localFieldCount,
                              ScrollView scrollRoot) {
        super(bindingComponent, root, localFieldCount);
        this.scrollRoot = scrollRoot;
    }

    public abstract void setModel(PageState model);

}
