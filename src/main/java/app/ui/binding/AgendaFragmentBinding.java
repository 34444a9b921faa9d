/*
 * Holds direct references to the views of the agenda fragment layout and builds them either by
 * inflating that layout or by looking up children of an already inflated root. inflate always ends
 * in bind, which checks each required child in a fixed order and stops at the first one missing. A
 * caller therefore gets either a binding with every field set or an exception naming the absent
 * view. The progress area is wrapped in its own nested ProgressBarBinding rather than kept as a
 * plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.R;

public final class AgendaFragmentBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final TextView emptyListText;
    public final LinearLayout headers;
    public final AppCompatImageView imageSettings;
    public final ProgressBarBinding progressContainer;
    public final RecyclerView recyclerView;
    public final TextView textTop;


    public AgendaFragmentBinding(final RelativeLayout rootView,
            final TextView emptyListText, final LinearLayout headers,
            final AppCompatImageView imageSettings,
            final ProgressBarBinding progressContainer, final RecyclerView recyclerView,
            final TextView textTop) {
        this.rootView = rootView;
        this.emptyListText = emptyListText;
        this.headers = headers;
        this.imageSettings = imageSettings;
        this.progressContainer = progressContainer;
        this.recyclerView = recyclerView;
        this.textTop = textTop;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AgendaFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the layout itself is returned while the parent still
        // supplies layout parameters. Attaching is then done by hand, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.agenda_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AgendaFragmentBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so a failed check still names the first
        // view that could not be found. For example, a layout lacking the header row stops at
        // R.id.headers, and the message carries that resource name.
        int id = R.id.empty_list_tv;
        ProgressBarBinding progressContainer;
        TextView emptyListText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (emptyListText != null) {
            id = R.id.headers;
            LinearLayout headers = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headers != null) {
                id = R.id.image_settings;
                AppCompatImageView imageSettings = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (imageSettings != null) {
                    id = R.id.progress_container;
                    View progress_container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (progress_container != null) {
                        // The nested binding is built before the remaining lookups; if a later
                        // view is missing it is dropped along with the exception.
                        progressContainer = ProgressBarBinding.bind(progress_container);
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.text_top;
                            TextView textTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (textTop != null) {

                                // Throws ClassCastException if the root passed in is not a
                                // RelativeLayout.
                                return new AgendaFragmentBinding((RelativeLayout) rootView,
                                        emptyListText, headers, imageSettings,
                                        progressContainer, recyclerView, textTop);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns the
        // numeric id into its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
