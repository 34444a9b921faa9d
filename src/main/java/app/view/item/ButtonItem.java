/*
 * Builds a wrap-content Button that shows caption, with a bottom margin from a dimension resource,
 * and reports a click by passing this item to the listener. label is only stored and returned by
 * getLabel.
 */
package app.view.item;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.resources2.R;

public class ButtonItem extends ContentItem2 {

    public String label;
    public String caption;

    public ButtonItem(String label, int gravity, String caption) {
        this.label = label;
        this.caption = caption;
        setGravity(gravity);
    }

    @Override
    public View createView(Context context, ItemListener listener, int gravity, int textColor, int maxImageWidth, boolean isTodayContent, boolean isWebPage) {
        Resources resources = context.getResources();
        Button view = new Button(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A gravity argument of 0 falls back to the gravity given at construction;
        // createDefaultView always passes 0.
        params.gravity = gravity == 0 ? getGravity() : gravity;
        params.setMargins(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.content_button_bottom_margin));
        view.setLayoutParams(params);
        view.setOnClickListener(v -> onClick(listener, v));
        view.setText(caption);
        return view;
    }

    private void onClick(ItemListener listener, View v) {
        listener.onItemClicked(this);
    }

    public String getLabel() {
        return label;
    }

}
