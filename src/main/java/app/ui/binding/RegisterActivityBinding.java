/*
 * Gives typed access to the register activity layout. inflate builds the view tree, and bind looks
 * up its view pager. If the pager is absent, bind fails right away with the missing view's
 * resource name. The root LinearLayout serves as both the root and the container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.meldafen.ecdc.ui.common.view.BlockingViewPager;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class RegisterActivityBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final LinearLayout container;

    public final BlockingViewPager viewpager;

    public RegisterActivityBinding(LinearLayout rootView,
            LinearLayout container, BlockingViewPager viewpager) {
        this.rootView = rootView;
        this.container = container;
        this.viewpager = viewpager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RegisterActivityBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the inflated view is not attached and takes no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static RegisterActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.register_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RegisterActivityBinding bind(View rootView) {
        int id;
        // id holds the last ID looked up, so breaking out of the labelled block reports exactly
        // the view that was missing.
        missingId: {
            // The container is the root itself rather than a child lookup, so it is never the one
            // reported missing.
            LinearLayout container = (LinearLayout) rootView;

            id = ResourceIds.viewpager;
            BlockingViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new RegisterActivityBinding((LinearLayout) rootView, container, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
