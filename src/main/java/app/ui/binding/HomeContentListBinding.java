/*
 * Wraps an inflated theme-list layout in typed references to its list, empty-list text and bottom
 * progress bar, with no data binding involved. inflate builds the view tree and delegates to bind,
 * which looks up each required child by id and throws if one is missing, so a built binding never
 * holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

/** Binding of home_content_list: the theme list with its empty-list text and bottom progress bar. */
public final class HomeContentListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The progress bar is a nested view binding, built by ProgressBarBinding.bind on the included
     * view found by id.
     */
    @NonNull
    public final ProgressBarBinding includeBottomProgress;
    @NonNull
    public final TextView contentPlaceHolder;

    private HomeContentListBinding(RelativeLayout container, RecyclerView recyclerView,
            ProgressBarBinding includeBottomProgress, TextView contentPlaceHolder) {
        this.container = container;
        this.recyclerView = recyclerView;
        this.includeBottomProgress = includeBottomProgress;
        this.contentPlaceHolder = contentPlaceHolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return container;
    }

    @NonNull
    public static HomeContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters, then
        // adds the view itself when asked; attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(LayoutIds.home_content_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeContentListBinding bind(@NonNull View rootView) {
        // All three children are looked up before any check, so one NullPointerException covers
        // whichever is missing; its message names the layout, not the missing id.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, ResourceIds.recycler_view);
        View progress = ViewBindings.findChildViewById(rootView, ResourceIds.progress_bar);
        TextView placeHolder = ViewBindings.findChildViewById(rootView, ResourceIds.empty_list_tv);
        if (recyclerView == null || progress == null || placeHolder == null) {
            throw new NullPointerException("Missing required view in home_content_list");
        }
        // The root itself must be the RelativeLayout, or this cast throws ClassCastException.
        return new HomeContentListBinding((RelativeLayout) rootView, recyclerView, ProgressBarBinding.bind(progress),
                placeHolder);
    }
}
