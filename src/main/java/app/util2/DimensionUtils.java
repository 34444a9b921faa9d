package app.util2;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

/** Dimension and background helpers for views. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    /** Device-independent pixels to pixels on this screen. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Fades the view's background from previousColor to transparent. */
    public static void restoreBackground(View view, int previousColor) {
        ObjectAnimator.ofArgb(view, "backgroundColor", previousColor, Color.TRANSPARENT).setDuration(200).start();
    }
}
