/*
 * Returns the activity's current Configuration orientation constant, such as portrait or
 * landscape.
 */
package app.ui.util;

import android.app.Activity;

public abstract class OrientationUtils {
    public static int getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }
}
