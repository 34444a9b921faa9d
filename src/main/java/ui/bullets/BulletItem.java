/*
 * Renders one bullet of a list as a horizontal row: an icon on the left and, beside it, a vertical
 * column with the views of the child content items. Children are added with addChild, and each one
 * renders itself through createDefaultView. ListContainer stacks several of these rows. The indent
 * level inherited from IndentedItem decides which icon appears.
 */
package ui.bullets;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.view.item.ContentItem2;
import app.resources2.DimenRes;
import app.resources2.DrawableIds;

import java.util.ArrayList;
import java.util.List;

public class BulletItem extends IndentedItem{

    /**
     * Holds ContentItem2 instances only. createView and getChild cast each element, so anything
     * else added directly to this public list would fail there.
     */
    public List children;

    public BulletItem(int indent) {
        super(indent);
        children = new ArrayList<>();
    }

    /**
     * Only context, listener, state, solidIcon and flag reach the children. The content column
     * fills the remaining width and is centred vertically against the icon.
     */
    @Override
    public View createView(Context context, ContentItem2.ItemListener listener, int mode, int counter, int state, boolean solidIcon, boolean flag) {
        Resources res = context.getResources();
        LinearLayout bullet = new LinearLayout(context);
        bullet.setOrientation(LinearLayout.HORIZONTAL);
        bullet.addView(createBulletIcon(context, res, listener));
        LinearLayout content = new LinearLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER_VERTICAL;
        content.setLayoutParams(contentParams);
        content.setOrientation(LinearLayout.VERTICAL);

        for (Object str : this.children) {
            ContentItem2 item = (ContentItem2) str;
            content.addView(item.createDefaultView(context, listener, state, solidIcon, flag));
        }
        bullet.addView(content);

        return bullet;
    }

    public void addChild(ContentItem2 contentItem2) {
        this.children.add(contentItem2);
    }

    /**
     * The icon is a square sized by a dimension resource, padded on every side by one fifth of
     * that size; for example, 30 px gives 6 px. A right margin from a second resource separates it
     * from the text.
     */
    public final ImageView createBulletIcon(Context context, Resources res, ContentItem2.ItemListener listener) {
        ImageView iconView = new ImageView(context);
        int iconSize = res.getDimensionPixelOffset(DimenRes.displayable_list_bullet_size);
        int iconPadding = iconSize / 5;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        layoutParams.setMargins(0, 0, res.getDimensionPixelOffset(DimenRes.displayable_list_bullet_margin_right), 0);

        // Nested levels use a small dot, the top level uses the listener's icon
        int dotIcon = this.getIndent() > 1 ? DrawableIds.ic_dot_6dp : listener.getTextColor();
        iconView.setImageResource(dotIcon);
        iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconView.setLayoutParams(layoutParams);
        return iconView;
    }

    /**
     * Returns null for any index at or past the end, including on an empty list. A negative index
     * is not checked, so the list itself throws.
     */
    public ContentItem2 getChild(int index) {
        if( this.children.size() == 0)
            return null;

        if (this.children.size() <= index)
            return null;

        return (ContentItem2) this.children.get(index);
    }

    /**
     * Returns the live list, so the caller's changes alter what createView renders.
     */
    public List getChildren() {
        return this.children;
    }
}
