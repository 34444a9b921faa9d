/*
 * Wraps the progress screen's inflated layout in typed references. inflate builds the tree, and
 * bind resolves the list, the message text and the progress bar by id, wrapping the progress bar
 * in its own ProgressBarBinding. A missing child throws at once, so a built binding holds no null
 * view.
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

/** Binding of progress_fragment: the progress list, its message and its progress bar. */
public final class ProgressFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final ProgressBarBinding progressBarBinding;

    private ProgressFragmentBinding(RelativeLayout rootView, RecyclerView recyclerView, TextView messageView, ProgressBarBinding progressBarBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
        this.progressBarBinding = progressBarBinding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout parameters; attachToParent
        // true then adds the view and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.progress_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ProgressFragmentBinding bind(@NonNull View rootView) {
        // The order fixes the indexes used below: 0 is the list, 1 the message and 2 the progress
        // bar.
        int[] ids = {ResourceIds.recyclerView, ResourceIds.text_message, ResourceIds.progress_bar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Stops at the first missing view and names it by resource name; if only the
                // message is absent, the message id is reported.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The root must be a RelativeLayout or the cast throws.
        return new ProgressFragmentBinding((RelativeLayout) rootView, (RecyclerView) views[0], (TextView) views[1], ProgressBarBinding.bind(views[2]));
    }
}
