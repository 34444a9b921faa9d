package app.ui.bindings;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.resources2.R;

public abstract class ImageViews {

    /**
     * Load network image using <b>Glide</b>, if url is null set image to placeholder resource.
     *
     * @param imageView ImageView to load the image to.
     * @param imageUrl  Optional URL to an image resource, can be null.
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView imageView, String imageUrl) {
        if (imageUrl != null) {
            // Clears the old drawable first, so a reused view does not show a previous image while
            // the new one loads.
            imageView.setImageDrawable(null);
            Glide
                .with(imageView.getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
        }
        else {
            imageView.setImageResource(R.drawable.ic_favorite_placeholder);
        }
    }

    /**
     * Load network image using <b>Glide</b>, if url is null, set placeholder resource, if error set error resource.
     *
     * @param imageView       ImageView to load the image to.
     * @param imageUrl        Optional URL to an image resource, can be null.
     * @param placeholder     The drawable to show while loading.
     * @param errorPlaceholder The drawable to show on error.
     */
    @BindingAdapter(value = {"imageResId", "imageUrl", "imagePlaceholder", "imageErrorPlaceholder"}, requireAll = false)
    public static void loadImageWithFallback(ImageView imageView, int imageResId, String imageUrl,
                                             Drawable placeholder, Drawable errorPlaceholder) {
        // The order of use is resource id, then url, then placeholder, then the error image. -1
        // or 0 means no resource id.
        if (imageResId != -1 && imageResId != 0) {
            imageView.setImageResource(imageResId);
        }
        else if (imageUrl != null) {
            // if it is a file url, do NOT load the error placeholder
            if (imageUrl.contains("file://")) {
                Glide
                    .with(imageView.getContext())
                    .load(imageUrl)
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
            }
            else {
                Glide
                    .with(imageView.getContext())
                    .load(imageUrl)
                    .placeholder(placeholder)
                    .error(errorPlaceholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
            }
        }
        else if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }
        else {
            // nothing to show, fall back to the error image
            imageView.setImageResource(R.drawable.error_image);
        }
    }

    @BindingAdapter({"animateLeft", "animateShow"})
    public static void playCardFlip(View view, boolean animateLeft, boolean animateShow) {
        int animResId = -1;
        if (animateLeft) {
            // Animates only when alpha equals the expected start value: 1 for a left show, 0 for a
            // left hide. Rebinding with the same values after the animation then does nothing.
            if (view.getAlpha() == (animateShow ? 1 : 0)) {
                animResId = animateShow
                    ? R.animator.card_flip_left_out
                    : R.animator.card_flip_left_in;
            }
        }
        else {
            // On the right side the expected start values are reversed: 0 for show, 1 for hide.
            if (view.getAlpha() == (animateShow ? 0 : 1)) {
                animResId = animateShow
                    ? R.animator.card_flip_right_in
                    : R.animator.card_flip_right_out;
            }
        }

        // -1 means the view was not in the expected start state, so no animation plays.
        if (animResId >= 0) {
            Context context = view.getContext();
            AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, animResId);
            animator.setTarget(view);
            animator.start();
        }
    }
}
