package app.util2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.resources2.ColorIds;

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

    /** A "#RRGGBB" colour from the server; the app's dark blue when it has none or it does not parse. */
    public static int parseColor(Context context, String hex) {
        try {
            return Color.parseColor(hex);
        } catch (RuntimeException e) {
            return ContextCompat.getColor(context, ColorIds.colorAppThemeBlueDark);
        }
    }
}
