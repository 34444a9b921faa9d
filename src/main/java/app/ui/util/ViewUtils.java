/*
 * Small view helpers that convert dp to pixels, find a direct child by exact class, and locate a
 * view's center on screen.
 */
package app.ui.util;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewUtils {
    public static int dpToPx(View view, int dp) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        // Example: a densityDpi of 480 divided by the default 160 gives 3, so 8 dp becomes 24 px.
        float scaleFactor = ((float)dm.densityDpi) / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round((float) dp * scaleFactor);
    }

    public static View findChildOfClass(ViewGroup group, Class viewClass) {
        // check only top level children
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Exact class match, so instances of subclasses of viewClass are not found; null is
            // returned when no direct child matches.
            if (child.getClass() == viewClass) {
                return child;
            }
        }

        return null;
    }

    public static PointF getCenterOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Uses integer halves: a 101-pixel-wide view at x 10 gives a center x of 60, not 60.5.
        return new PointF(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }

}
