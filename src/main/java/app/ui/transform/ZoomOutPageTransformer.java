/*
 * Page transition for a ViewPager: pages fully off-screen are reset to normal size and opacity.
 * The page right of centre stays in place while it shrinks and fades, and the page left of centre
 * gets an extra leftward shift and a slight fade.
 */
package app.ui.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        float alpha;
        float scale;
        float trans;

        if (position >= 1.0F || position <= -1.0F) {
            // This page is off-screen on either side.
            trans = 0.0F;
            scale = 1.0F;
            alpha = 1.0F;
        } else if (position >= 0.0F) {
            // [0,1]
            trans = view.getWidth() * -position;
            scale = -0.2f * position + 1.0f;
            alpha = Math.max(1 - position, 0.0f);
        } else {
            // [-1,0]
            trans = 0.5f * view.getWidth() * position;
            scale = 1.0f;
            alpha = Math.max(0.1f * position + 1, 0.0f);
        }
        view.setTranslationX(trans);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha);
    }
}
