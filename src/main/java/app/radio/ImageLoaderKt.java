/*
 * Loads a URL into an ImageView through Glide with a placeholder drawable, and both outcomes are
 * handled in a listener instead of Glide setting the image. On failure the view gets the error
 * drawable and no layer. On success the drawable is sized against the screen width, set directly
 * and drawn with a software layer. The request itself comes from ImageRequestsKt.buildRequest.
 */
package app.radio;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import app.resources2.DrawableIds;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public abstract class ImageLoaderKt {

    public static void loadWithPlaceholder(final ImageView imageView, final String url) {
        final RequestListener listener = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                ((ImageView)((ViewTarget)target).getView()).setLayerType(View.LAYER_TYPE_NONE, null);
                imageView.setImageResource(DrawableIds.ic_placeholder_error_grey_48dp);
                // Returning true tells Glide the failure is handled, so the error image set just
                // above is what stays on screen.
                return true;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return handleResource((Drawable)resource, model, target, dataSource, isFirstResource);
            }

            public boolean handleResource(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                ((ImageView)((ViewTarget)target).getView()).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                int drawableHeight = resource.getIntrinsicHeight();
                int drawableWidth = resource.getIntrinsicWidth();

                int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

                // Small images are shown at double size, others wrap their content
                ViewGroup.LayoutParams imageRequestLayoutParams = imageView.getLayoutParams();
                // This is integer division: on a 1080 px screen a 300 px image gives 3 and is
                // shown 600 px wide, while a 400 px image gives 2 and falls to the else branch.
                if (screenWidth / drawableWidth > 2) {
                    imageRequestLayoutParams.width = drawableWidth * 2;
                    imageRequestLayoutParams.height = drawableHeight * 2;
                } else {
                    imageRequestLayoutParams.width = -2;
                    imageRequestLayoutParams.height = -2;
                }

                imageView.setLayoutParams(imageRequestLayoutParams);
                imageView.setImageDrawable(resource);
                return true;
            }
        };
        RequestBuilder request = ImageRequestsKt.buildRequest(imageView.getContext(), url);
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the drawable keeps its own size,
        // which the intrinsic-size check in handleResource depends on.
        RequestOptions options = (RequestOptions)((RequestOptions)(new RequestOptions()).placeholder(DrawableIds.ic_placeholder_grey_48dp))
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        request.apply(options).listener(listener).into(imageView);
    }
}
