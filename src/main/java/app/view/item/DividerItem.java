/*
 * Draws a horizontal rule: a plain View one pixel tall that spans the parent's width, filled with
 * the dark grey colour resource, with equal top and bottom margins from a dimension resource. It
 * uses only the context argument and sets no click handling.
 */
package app.view.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resources2.R;
import androidx.core.content.ContextCompat;

public class DividerItem extends ContentItem2 {

    @Override
    public View createView(Context context, ItemListener listener, int gravity, int textColor, int maxImageWidth, boolean isTodayContent, boolean isWebPage) {
        int dimension = context.getResources().getDimensionPixelOffset(R.dimen.course_content_hr_vert_margin);
        View view = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.setMargins(0, dimension, 0, dimension);
        view.setLayoutParams(params);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.textColorDarkGrey));
        return view;
    }

}
