/*
 * Creates one view per display item, in list order, and adds it to the given panel, passing the
 * screen width in pixels to each item. Views that are TextViews get the font size, which
 * TextView.setTextSize treats as scaled pixels.
 */
package app.html;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.view.item.ContentItem2;

import java.util.List;

public class ViewAdder {
    public Context context;
    public ContentItem2.ItemListener styleListener;

    public ViewAdder(Context c, ContentItem2.ItemListener styleListener) {
        this.context = c;
        this.styleListener = styleListener;
    }

    public void addViews(ViewGroup contentPanel, List<ContentItem2> displayables, int fontSize) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        for (ContentItem2 d : displayables) {
            View v = d.createView(context, styleListener, 1, Integer.MIN_VALUE, width, true, true);
            if (v instanceof TextView) {
                ((TextView) v).setTextSize(fontSize);
            }
            contentPanel.addView(v);
        }
    }

}
