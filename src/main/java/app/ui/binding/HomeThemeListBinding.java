/*
 * Binds the home theme list layout, which has a header, an empty-list text, a progress area and a
 * recycler view under a RelativeLayout root. bind finds each required child in turn. The header
 * and progress views are passed to their own binding classes' bind, so their inner views are
 * checked as well. The first absent child ends the chain, and its resource name is put in a
 * NullPointerException. inflate creates the layout unattached, adds it to the parent only when
 * asked, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class HomeThemeListBinding implements ViewBinding {

    // Members
    public final RelativeLayout root;
    /**
     * Nested binding built from the header view, so the header's own children are resolved when
     * this binding is created.
     */
    public final IxrizaMenuBinding headerBinding;
    public final TextView emptyListText;
    public final RelativeLayout layout;
    public final ProgressBarBinding progressBinding;
    public final RecyclerView recyclerView;

    // Constructor
    public HomeThemeListBinding(RelativeLayout root, IxrizaMenuBinding view, TextView emptyListText, RelativeLayout layout, ProgressBarBinding progressBarBinding, RecyclerView resourceId) {

        this.root = root;
        this.headerBinding = view;
        this.emptyListText = emptyListText;
        this.layout = layout;
        this.progressBinding = progressBarBinding;
        this.recyclerView = resourceId;
    }

    public static HomeThemeListBinding bind(View view) {

        // num is reassigned before each lookup. After a failure it still holds the id being
        // sought, which getResourceName turns into the message.
        int num = ResourceIds.ixrizaHeader;
        View header = ViewBindings.findChildViewById(view, num);
        if (header != null) {

            IxrizaMenuBinding binder = IxrizaMenuBinding.bind(header);

            num = ResourceIds.empty_list_tv;
            TextView emptyListText = (TextView)ViewBindings.findChildViewById(view, num);
            if (emptyListText != null) {
                // The root view itself serves as the layout, so root and layout end up referring
                // to the same RelativeLayout.
                RelativeLayout layout = (RelativeLayout)view;
                num = ResourceIds.progress_bar;
                View progress = ViewBindings.findChildViewById(view, num);
                if (progress != null) {

                    ProgressBarBinding progressBinding = ProgressBarBinding.bind(progress);

                    num = ResourceIds.recycler_view;
                    RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, num);
                    if (recyclerView != null) {
                        return new HomeThemeListBinding(layout, binder, emptyListText, layout, progressBinding, recyclerView);
                    }
                }
            }
        }

        // Get error
        String resMissing = view.getResources().getResourceName(num);
        throw new NullPointerException("Missing required view with ID: ".concat(resMissing));
    }

    public static HomeThemeListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean viewAttachToRoot) {

        View view = layoutInflater.inflate(LayoutIds.ixriza_main_home_theme_list, viewGroup, false);
        if (viewAttachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public final RelativeLayout getRoot() {
        return this.root;
    }
}
