/*
 * Shows an image loaded from source into an ImageView sized by applyLayout, and reports clicks to
 * the listener when a link is set or the item is today's content. width and height start at 0 and
 * must be set through the setters for scaling to apply; otherwise the view wraps its content.
 */
package app.view.item;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.radio.ImageLoaderKt;
import app.resources2.R;
import app.util2.DimensionUtils;

public class ImageItem extends ContentItem2 {

    // shown in the content
    public String source;
    public String link;
    public int width, height;

    public ImageItem(String source, int gravity, String link) {
        this.link = link;
        this.source = source;
        setGravity(gravity);
    }

    @Override
    public View createView(Context context, ItemListener listener, int gravity, int textColor, int maxImageWidth, boolean isTodayContent, boolean isWebPage) {
        Resources resources = context.getResources();
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        applyLayout(resources, view, maxImageWidth, gravity);

        // clickable when a link is set or for today's content
        if (!TextUtils.isEmpty(link) || isTodayContent) view.setOnClickListener(v -> onImageClicked(listener, v));

        ImageLoaderKt.loadWithPlaceholder(view, getSource());
        return view;
    }

    private void onImageClicked(ItemListener listener, View v) {
        listener.onItemClicked(this);
    }

    public String getSource() {
        return source;
    }

    public String getLink() {
        return link;
    }

    /**
     * Scales the stored size so the width fills maxImageWidth, but never enlarges beyond twice;
     * shrinking has no limit. Example: 300×200 with maxImageWidth 900 gives scale 3, capped to 2,
     * so 600×400; with maxImageWidth 150 it gives 150×100. A width or height that is not positive
     * after sanitizing falls back to wrap-content in both directions.
     */
    public final void applyLayout(Resources resources, ImageView view, int maxImageWidth, int gravity) {
        int width = DimensionUtils.sanitize(this.width);
        int height = DimensionUtils.sanitize(this.height);
        int scaledWidth, scaledHeight;

        if (width <= 0 || height <= 0) {
            scaledWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            scaledHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            double maxScale = 2.0d;
            double scale = (double) maxImageWidth / (double) width;
            if (scale > maxScale) scale = maxScale;
            // The int casts truncate toward zero, so fractional pixels are dropped.
            scaledWidth = (int) ((double) width * scale);
            scaledHeight = (int) ((double) height * scale);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scaledWidth, scaledHeight);
        // A gravity argument of 0 falls back to the item's own gravity.
        params.gravity = gravity == 0 ? getGravity() : gravity;
        params.setMargins(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.content_image_bottom_margin));
        view.setLayoutParams(params);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
