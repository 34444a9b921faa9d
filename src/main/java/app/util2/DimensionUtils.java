package app.util2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;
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

    /** The color moved toward white by fraction (0 keeps it, 1 gives white); alpha stays. */
    public static int lighten(int color, float fraction) {
        return Color.argb(Color.alpha(color), Math.round(Color.red(color) + (255 - Color.red(color)) * fraction),
                Math.round(Color.green(color) + (255 - Color.green(color)) * fraction),
                Math.round(Color.blue(color) + (255 - Color.blue(color)) * fraction));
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

    /** A size read from content, never below 0. */
    public static int sanitize(int size) {
        return Math.max(size, 0);
    }

    /** Width and height of the image file at path, 0x0 when it can't be read. */
    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /** A copy of the drawable tinted with the colour value. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static float getDimension(android.content.Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    public static int getDimensionPx(android.content.Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
