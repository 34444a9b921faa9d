/*
 * Plain view binding for a layout whose root is a WebView; inflate builds the view and bind wraps
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import app.R;

public final class WebPageItemBinding implements ViewBinding {
    public final WebView rootView;

    public final WebView webView;

    public WebPageItemBinding(WebView rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public WebView getRoot() {
        return rootView;
    }

    public static WebPageItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the returned view as the
        // inflated root rather than the parent.
        View root = inflater.inflate(R.layout.content_page_item_fragment_item_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WebPageItemBinding.bind(root);
    }

    public static WebPageItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the WebView, so rootView and webView refer to the same object; a root
        // of another type fails this cast.
        WebView webView = (WebView) rootView;

        return new WebPageItemBinding(webView, webView);
    }
}
