/*
 * Shows a YouTube thumbnail inside a frame inflated from a layout resource, and reports a tap
 * anywhere on the frame by passing this item to the listener. The frame always spans the parent's
 * width and uses the gravity stored at construction. createView ignores its gravity, text colour,
 * width and flag arguments.
 */
package app.view.item;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.radio.ImageLoaderKt;
import app.resources2.R;
import app.util2.YouTubeUtils;

public class VideoItem extends ContentItem2 {

    public String videoId;

    public VideoItem(String videoId, int gravity) {
        this.videoId = videoId;
        setGravity(gravity);
    }

    @Override
    public View createView(Context context, ItemListener listener, int gravity, int textColor, int maxImageWidth, boolean isTodayContent, boolean isWebPage) {
        Resources resources = context.getResources();
        FrameLayout video = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.page_content_youtube, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = getGravity();
        video.setLayoutParams(params);
        ImageView view = (ImageView) video.findViewById(R.id.image_youtube);
        view.setAdjustViewBounds(true);
        // The thumbnail URL is built from videoId by YouTubeUtils, and adjustViewBounds lets the
        // image keep its aspect ratio.
        ImageLoaderKt.loadWithPlaceholder(view, YouTubeUtils.getYouTubeThumbnailUrl(resources, videoId));
        video.setOnClickListener(v -> onVideoClicked(listener, v));
        return video;
    }

    private void onVideoClicked(ItemListener listener, View v) {
        listener.onItemClicked(this);
    }

    public String getVideoId() {
        return videoId;
    }

}
