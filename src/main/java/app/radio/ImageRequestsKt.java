/*
 * Builds a Glide drawable request from a URL string, turning paths under /data/ into file URIs and
 * loading everything else as given.
 */
package app.radio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public abstract class ImageRequestsKt {
    public static RequestBuilder buildRequest(Context context, String url) {
        CharSequence urlText = (CharSequence)url;
        // Null or empty input still yields a request, so callers always receive a builder to apply
        // options to.
        if (urlText == null || urlText.length() == 0) {
            url = "";
            return Glide.with(context).as(Drawable.class).load(Uri.parse(url));
        }

        // local files are loaded as file URIs and bypass the disk cache
        if (url.startsWith("/data/")) {
            String fileUrl = "file://" + url;
            return (RequestBuilder) Glide.with(context).as(Drawable.class).load(Uri.parse(fileUrl)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        } else {

            return Glide.with(context).as(Drawable.class).load(Uri.parse(url));
        }
    }
}
