/*
 * Binds the article card layout: the root CardView, an image, a WebView for the body and two text
 * views for title and subtitle. inflate defers to bind, which looks up each child in turn and
 * throws as soon as one is missing, naming it by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.R;

public final class ArticleActivityBinding implements androidx.viewbinding.ViewBinding {

    public final CardView rootView;
    /**
     * Refers to the same object as rootView; bind fills both from the single cast of the root.
     */
    public final CardView cardView;
    public final ShapeableImageView image;
    public final WebView webDetails;
    public final TextView subTitle;
    public final TextView title;


    public ArticleActivityBinding(final CardView rootView,
            final CardView cardView, final ShapeableImageView image, WebView webDetails,
            final TextView subTitle, final TextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.image = image;
        this.webDetails = webDetails;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ArticleActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the new card, not the parent, is what bind receives. Attaching is
        // done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ArticleActivityBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException before missing children are checked.
        CardView cardView = (CardView) rootView;
        // id tracks the latest lookup so the exception below names the first missing view.
        int id = R.id.iv_image;
        ShapeableImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.tv_details;
            WebView webDetails = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webDetails != null) {
                id = R.id.tv_sub_title;
                TextView subTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (subTitle != null) {
                    id = R.id.tv_title;
                    TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {

                        return new ArticleActivityBinding((CardView) rootView,
                                cardView,
                                image, webDetails, subTitle, title);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
