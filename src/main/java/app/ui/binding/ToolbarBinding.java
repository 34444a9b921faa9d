/*
 * View binding for the toolbar included in the search details page, holding the toolbar's root and
 * the title text view found under it by id. SearchDetailsListBinding creates it through bind and
 * writes the searched theme's title into title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

/**
 * The toolbar included in the search details page: it shows the searched theme's title.
 */
public final class ToolbarBinding implements ViewBinding {
    public final View rootView;
    public final TextView title;

    public ToolbarBinding(View rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ToolbarBinding bind(View rootView) {
        // The title is looked up by id among the root's descendants, and the result is passed on
        // as it is.
        return new ToolbarBinding(rootView, ViewBindings.findChildViewById(rootView, ResourceIds.header_title));
    }
}
