/*
 * Base for content items that each build their own View. createDefaultView passes gravity 0 and
 * text colour Integer.MIN_VALUE. Button, image and text items read these as "use the item's own
 * gravity", and text items read the colour as "keep the layout's colour".
 */
package app.view.item;

import android.content.Context;
import android.view.View;

public abstract class ContentItem2 {

    // to keep track of the position where the item should sit in the layout
    public int gravity;

    public View createDefaultView(Context context, ItemListener listener, int maxImageWidth, boolean isTodayContent, boolean isWebPage) {
        return createView(context, listener, 0, Integer.MIN_VALUE, maxImageWidth, isTodayContent, isWebPage);
    }

    public abstract View createView(Context context, ItemListener listener, int gravity, int textColor, int maxImageWidth, boolean isTodayContent, boolean isWebPage);

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public interface ItemListener {
        void onItemClicked(ContentItem2 item);
        int getTextColor();
    }

}
