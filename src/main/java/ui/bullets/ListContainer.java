/*
 * Builds a vertical column of bullet rows, one per BulletItem added through addItem. Extra bottom
 * padding comes from a dimension resource.
 */
package ui.bullets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import app.view.item.ContentItem2;
import app.resources2.DimenRes;

import java.util.ArrayList;
import java.util.List;

public class ListContainer extends IndentedItem {
    public List children = new ArrayList();

    public ListContainer(int indent) {
        super(indent);
    }

    /**
     * Each child renders through createDefaultView with mode, showAction and widthFull;
     * screenWidth and pageNum are not passed on. Elements are cast to BulletItem, so anything
     * placed in the public list by other means must also be a BulletItem.
     */
    @Override
    public View createView(Context context, ContentItem2.ItemListener listener, int screenWidth, int pageNum, int mode, boolean showAction, boolean widthFull) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        Resources res = context.getResources();
        container.setPadding(0, 0, 0, res.getDimensionPixelOffset(DimenRes.course_content_list_bottom_padding));

        for (Object bulletItem : this.children) {
            BulletItem item = (BulletItem) bulletItem;
            View itemView = item.createDefaultView(context, listener, mode, showAction, widthFull);
            container.addView(itemView);
        }

        return container;
    }

    public void addItem(BulletItem bulletItem) {
        this.children.add(bulletItem);
    }
}
