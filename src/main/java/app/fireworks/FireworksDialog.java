/*
 * Builds and shows a cancelable fireworks dialog with an optional title and top icon. Callers set
 * the title and icon through the chained setters, then call build. build inflates the layout,
 * makes the window transparent without dimming, shows the dialog and returns it already showing.
 */
package app.fireworks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.github.glomadrian.grav.GravView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class FireworksDialog {

    public Context context;
    public String title = null;
    /**
     * -1 means no icon.
     */
    public int iconRes = -1;

    public FireworksDialog(Context context){
        this.context = context;
    }

    /**
     * The returned dialog is already showing, and a tap anywhere on its view also dismisses it.
     */
    public Dialog build() {
        // Inflate custom view
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_fireworks, null);

        // Build dialog
        Dialog dialog = new AlertDialog.Builder(context)
                .setCancelable(true)
                .setView(dialogView)
                .create();

        // Set title
        TextView titleText = dialogView.findViewById(ResourceIds.title);
        // With no title, the text view is removed from the layout entirely.
        if (title == null) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }

        // Set icon
        AppCompatImageView iconImage = dialogView.findViewById(ResourceIds.image_top_icon);
        // Without an icon the image stays invisible but still takes its space, unlike the title.
        if (iconRes == -1) {
            iconImage.setVisibility(View.INVISIBLE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageResource(iconRes);
        }

        // Set transparent dialog window
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // no dimming behind the dialog
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // Set fireworks and start showing
        dialog.show();
        GravView graffityView = dialogView.findViewById(ResourceIds.graffityView);
        // Stops the animation whichever way the dialog closes, by dismissal or by cancel.
        if(graffityView != null) {
            dialog.setOnDismissListener(dialogInterface -> graffityView.stop());
            dialog.setOnCancelListener(dialogInterface -> graffityView.stop());
        }

        // also dismiss on tap
        dialogView.setOnClickListener(v -> {
            if(dialog.isShowing()) dialog.dismiss();
        });

        return dialog;
    }

    public FireworksDialog setTitleRes(int titleRes){
        // The string is resolved from the context right away and stored as plain text.
        this.title = context.getString(titleRes);
        return this;
    }

    public FireworksDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

}
