/*
 * Sizes and loads a header image. showImage first sets the view height from stored dimensions,
 * falling back to 160 by 90, then starts a Glide load. When the drawable arrives, its intrinsic
 * size sets the height again, and the callback gets true once the posted layout change runs. A
 * load failure or a null image gives false. While the Checkable network state is not ready, every
 * computed height is 0 and failures are not reported.
 */
package app.content;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cancel.ImageCallback;
import app.radio.Checkable;
import app.resources2.R;
import app.util2.DimensionUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class HeaderImageLoader {

    /**
     * Filled once in the constructor; appContext ties Glide requests to the application instead of
     * an activity.
     */
    public ImageCallback callback;
    public Checkable networkState;
    public DisplayMetrics dm;
    public int maxHeaderHeight;
    public Context appContext;

    public HeaderImageLoader(final Context context, final Checkable networkState, final ImageCallback callback) {
        this.callback = callback;
        this.networkState = networkState;
        this.dm = context.getResources().getDisplayMetrics();
        appContext = context.getApplicationContext();
        // Upper bound, in pixels, for any computed header height.
        maxHeaderHeight = context.getResources().getDimensionPixelOffset(R.dimen.content_page_max_header_img_height);
    }

    // Used when an image IS resolved from the network.
    public final void applyDrawableSize(final ImageView headerImage, final Drawable resource) {

        // Get dimensions of image.
        final Point imageSize = new Point(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
        // Only the height changes; the width keeps whatever the layout already gives it.
        final Point headerSize = computeHeaderSize(imageSize);
        final ViewGroup.LayoutParams layoutParams1 = headerImage.getLayoutParams();
        layoutParams1.height = headerSize.y;
        headerImage.setLayoutParams(layoutParams1);

        // Notify the callback when the view modification is completed.
        headerImage.post(this::notifyLoaded);
    }

    // Used when an image is NOT resolved from the network.
    public final void applyStoredSize(final ImageView headerImage, final String image) {

        // A zero or negative side from DimensionUtils.getImageSize selects the 160 by 90 fallback
        // ratio.
        final Point imageSize = DimensionUtils.getImageSize(image);
        final Point headerSize;

        if(imageSize.x > 0 && imageSize.y > 0) {
            headerSize = computeHeaderSize(new Point(imageSize.x, imageSize.y));
        } else {
            headerSize = computeHeaderSize(new Point(160, 90));
        }

        final ViewGroup.LayoutParams layoutParams1 = headerImage.getLayoutParams();
        layoutParams1.height = headerSize.y;
        headerImage.setLayoutParams(layoutParams1);
    }

    public final Point computeHeaderSize(final Point imageSize) {

        // A 0 by 0 point here sets the header height to 0.
        if (!networkState.isReady()) {
            return new Point();
        }
        // Scale the header height to the screen width, capped at the maximum header height.
        final double multFactor = dm.widthPixels / (double) imageSize.x * imageSize.y;
        // Example: a 1080-pixel-wide screen and a 160 by 90 image give 1080 / 160 * 90 = 607.5,
        // truncated to 607, then capped at maxHeaderHeight; the width returned is always the
        // screen width.
        int headerImageHeight = (int) multFactor;
        if (headerImageHeight > maxHeaderHeight) {
            headerImageHeight = maxHeaderHeight;
        }
        return new Point(dm.widthPixels, headerImageHeight);
    }

    // Attempt to load image from network.
    public final void loadImage(final ImageView headerImage, final String image) {

        Glide.with(appContext)
                .load(image)
                .skipMemoryCache(true)
                .listener(new RequestListener() {

                    @Override
                    public boolean onResourceReady(final Object resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirst) {
                        return onDrawableReady((Drawable) resource, model, target, dataSource, isFirst);
                    }

                    @Override
                    public boolean onLoadFailed(final GlideException e, final Object model, final Target target, final boolean isFirst) {
                        notifyFailed();
                        // Returning false lets Glide go on to handle the error on the target
                        // itself.
                        return false;
                    }

                    public boolean onDrawableReady(final Drawable resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirst) {
                        applyDrawableSize(headerImage, resource);
                        // Returning false lets Glide still place the drawable into headerImage
                        // after the height change.
                        return false;
                    }

                })
                .into(headerImage);
    }

    public void showImage(final ImageView headerImage, final String image) {
        if(image != null) {
            // The stored size is applied first so the header has a height before the network
            // result arrives and resizes it.
            applyStoredSize(headerImage, image);
            loadImage(headerImage, image);
        } else {
            // Notify the callback when the view modification is completed.
            if(callback != null) {
                // A null image reports false at once, without the network-state check that
                // notifyFailed applies.
                callback.onResult(false);
            }
        }
    }

    public final void notifyFailed() {

        // Failures are only reported while the network state is ready.
        if (!networkState.isReady()) {
            return;
        }

        // Notify the callback when the view modification is completed.
        if(callback != null) {
            callback.onResult(false);
        }
    }

    /**
     * Reached only through headerImage.post, so it runs on the UI thread after the layout change
     * queued before it.
     */
    private void notifyLoaded() {

        // Notify the callback when the view modification is completed.
        if(callback != null) {
            callback.onResult(true);
        }
    }
}
