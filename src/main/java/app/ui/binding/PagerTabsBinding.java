/*
 * Binds a layout that pairs a ViewPager with a TabLayout under a RelativeLayout root. bind looks
 * up the pager and then the tab strip. If either is absent, it throws a NullPointerException that
 * carries the resource name of the view it was seeking. inflate builds the layout detached, adds
 * it to the parent when requested, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class PagerTabsBinding implements ViewBinding {

    // Members
    public final RelativeLayout rootView;
    public final ViewPager pager;
    public final TabLayout tabLayout;

    public PagerTabsBinding(RelativeLayout rootView, ViewPager pager, TabLayout tabLayout) {

        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    public static PagerTabsBinding bind(View resourceId) {
        // id is updated before each lookup, so on failure it names the first missing view. For
        // example, a missing tab strip leaves id at tab_layout, and the message names that
        // resource.
        int id = ResourceIds.pager;
        View v;
        if ((v = ViewBindings.findChildViewById(resourceId, ResourceIds.pager)) != null) {

            ViewPager pager = (ViewPager)v;

            id = ResourceIds.tab_layout;
            TabLayout tabView = (TabLayout)ViewBindings.findChildViewById(resourceId, ResourceIds.tab_layout);
            if (tabView != null) {
                return new PagerTabsBinding((RelativeLayout)resourceId, pager, tabView);
            }
        }

        String resMissing = resourceId.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resMissing));
    }

    public static PagerTabsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean viewAttachToRoot) {

        View view = layoutInflater.inflate(LayoutIds.content_page_multi_fragment, viewGroup, false);
        if (viewAttachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public final RelativeLayout getRoot() {
        return this.rootView;
    }
}
