/*
 * Binds the search overview list layout: an empty-state text, the result RecyclerView and a hint
 * text inside a RelativeLayout root. bind checks each child in order and throws with the resource
 * name of the first one missing, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.R;

public final class SearchOverviewListBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout rootView;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final TextView hintText;


    public SearchOverviewListBinding(final RelativeLayout rootView, final TextView emptyText,
            final RecyclerView recyclerView, final TextView hintText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.hintText = hintText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SearchOverviewListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the layout itself is returned; attachToParent true requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.search_overview_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchOverviewListBinding bind(View rootView) {
        // Uses the same empty-list id as the agenda layout; id tracks the latest lookup for the
        // error message.
        int id = R.id.empty_list_tv;
        TextView emptyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (emptyText != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.text_search_overview_hint;
                TextView hintText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (hintText != null) {

                    // The root must be a RelativeLayout, otherwise the cast throws
                    // ClassCastException.
                    return new SearchOverviewListBinding((RelativeLayout) rootView, emptyText,
                            recyclerView, hintText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
