/*
 * Animation listener that swaps the splash screen's center image to the custom splash drawable as
 * soon as the animation starts, so the animation shows the new image; the end and repeat callbacks
 * do nothing.
 */
package org.meldafen.ecdc.ui.main;

import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.resources2.R;

public final class CenterImageAnimationListener implements Animation.AnimationListener {

    public final SplashActivity activity;
    public final ImageView imageView;

    public CenterImageAnimationListener(ImageView imageView, SplashActivity activity) {
        this.imageView = imageView;
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        imageView.setImageDrawable(
                ContextCompat.getDrawable(activity, R.drawable.image_center_custom_splash)
        );
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
