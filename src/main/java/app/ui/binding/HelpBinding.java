/*
 * Binds the help layout's views to typed fields so callers can reach them without repeated
 * lookups. inflate builds the layout without attaching it, adds it to the given parent itself when
 * asked, and then hands it to bind. bind looks up the image, the linear container and the text
 * view under the root, and casts the root to a ScrollView. The lookups stop at the first absent
 * child, and that child's resource name goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class HelpBinding implements ViewBinding {

    // Members
    public final ScrollView rootView;
    public final ImageView contentImage;
    public final LinearLayout contentRoot;
    public final TextView contentText;

    public HelpBinding(ScrollView rootView, ImageView contentImage, LinearLayout contentRoot, TextView contentText) {

        this.rootView = rootView;
        this.contentImage = contentImage;
        this.contentRoot = contentRoot;
        this.contentText = contentText;
    }

    public static HelpBinding bind(View view) {

        // Get content image
        int id = ResourceIds.content_image;
        // id always holds the view currently being looked up, so a failed lookup leaves id naming
        // exactly that resource for the error message.
        ImageView image = (ImageView)ViewBindings.findChildViewById(view, ResourceIds.content_image);
        if (image != null) {

            id = ResourceIds.content_root;
            LinearLayout content = (LinearLayout)ViewBindings.findChildViewById(view, ResourceIds.content_root);
            if (content != null) {

                // Get content text
                id = ResourceIds.content_text;
                TextView txtView = (TextView)ViewBindings.findChildViewById(view, ResourceIds.content_text);
                if (txtView != null) {
                    return new HelpBinding((ScrollView)view, image, content, txtView);
                }
            }
        }

        // Throw no view exception
        String res = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(res));
    }

    public static HelpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean viewAttachToRoot) {

        // Inflating with attachToRoot false makes inflate return the layout root rather than the
        // parent, which is the view bind needs. Attaching, when requested, is then done by hand
        // with addView.
        View view = layoutInflater.inflate(LayoutIds.help_fragment, viewGroup, false);
        if (viewAttachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public final ScrollView getRoot() {
        return this.rootView;
    }
}
