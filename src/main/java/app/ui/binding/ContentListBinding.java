/*
 * View binding for the content_list layout. bind reuses HomeContentListBinding to find the
 * container, list, bottom progress bar and empty-state text. It looks up the header view
 * separately and wraps it in a ContentListHeaderBinding. inflate always builds the view detached
 * and then attaches it by hand when asked, so the root is bound in both cases.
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

/** Binding of content_list: the module's theme list below its header, with empty text and bottom progress bar. */
public final class ContentListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ContentListHeaderBinding includeHeader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBarBinding includeBottomProgress;
    @NonNull
    public final TextView contentPlaceHolder;

    private ContentListBinding(RelativeLayout container, ContentListHeaderBinding includeHeader,
            RecyclerView recyclerView, ProgressBarBinding includeBottomProgress, TextView contentPlaceHolder) {
        this.container = container;
        this.includeHeader = includeHeader;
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
    public static ContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here means the returned view is the layout's own root and not the parent,
        // which bind needs.
        View root = inflater.inflate(LayoutIds.content_list, parent, false);
        // If attachToParent is true and parent is null, this throws a NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ContentListBinding bind(@NonNull View rootView) {
        // The header is looked up before the list binding. The null check comes after
        // HomeContentListBinding.bind, though, so a missing list view fails there first.
        View header = ViewBindings.findChildViewById(rootView, ResourceIds.ixrizaHeader);
        HomeContentListBinding list = HomeContentListBinding.bind(rootView);
        if (header == null) {
            throw new NullPointerException("Missing required view in content_list");
        }
        // container, recyclerView, includeBottomProgress and contentPlaceHolder all come from the
        // list binding. Their required-view checks are therefore the ones in
        // HomeContentListBinding.
        return new ContentListBinding(list.container, ContentListHeaderBinding.bind(header), list.recyclerView,
                list.includeBottomProgress, list.contentPlaceHolder);
    }
}
