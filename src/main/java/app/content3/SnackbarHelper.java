/*
 * Shows a snackbar on a view with a blue background and a notification icon to the left of the
 * message.
 */
package app.content3;

import android.view.View;
import android.widget.TextView;

import compat.ColorCompat;

import com.google.android.material.snackbar.Snackbar;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;

import app.util2.DimensionUtils;

public abstract class SnackbarHelper {
    public static void showSnackbarRes(View root, int messageRes) {
        showSnackbar(root, root.getResources().getString(messageRes));
    }

    public static void showSnackbar(View root, String message) {
        Snackbar snack = Snackbar.make(root, message, 0);
        View v = snack.G();
        v.setBackgroundColor(ColorCompat.getColor(root.getContext(), ColorIds.md_blue_500));
        // The message TextView is found by the snackbar_text id. The icon is set as its left
        // drawable, with 20 dp of padding converted to pixels.
        TextView textView = (TextView) v.findViewById(ResourceIds.snackbar_text);
        textView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_notification, 0, 0, 0);
        textView.setCompoundDrawablePadding(DimensionUtils.dpToPx(20));
        snack.T();
    }
}
