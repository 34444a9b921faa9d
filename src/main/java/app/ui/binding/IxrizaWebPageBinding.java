/*
 * Wraps an inflated header-and-web-view layout in a plain view binding. inflate builds the tree
 * and bind resolves the two required children by id, wrapping the header in its own
 * IxrizaMenuBinding. bind throws at the first missing child, so a built instance holds no null
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

/** Binding of ixriza_content_page_item_fragment_item_web: the module's header above a web page. */
public final class IxrizaWebPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final IxrizaMenuBinding menu;
    @NonNull
    public final WebView webView;

    private IxrizaWebPageBinding(LinearLayout rootView, IxrizaMenuBinding menu, WebView webView) {
        this.rootView = rootView;
        this.menu = menu;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IxrizaWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout parameters and attaches the view afterwards when
        // asked; attaching needs a non-null parent.
        View root = inflater.inflate(LayoutIds.ixriza_content_page_item_fragment_item_web, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static IxrizaWebPageBinding bind(@NonNull View rootView) {
        // Order matters: index 0 must be the header and index 1 the web view, matching the
        // constructor call below.
        int[] ids = {ResourceIds.ixrizaHeader, ResourceIds.web_view_content};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Checking stops at the first missing view, and the message names its id through
                // getResourceName.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The root must be a LinearLayout and the second view a WebView, or the casts throw.
        return new IxrizaWebPageBinding((LinearLayout) rootView, IxrizaMenuBinding.bind(views[0]), (WebView) views[1]);
    }
}
