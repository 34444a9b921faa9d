/*
 * Abstract data-binding base for a tags row. It holds an icon, a title, a subtitle, a
 * FlexboxLayout holding the tags and dividers above and below, plus the PageGroup model and its
 * position. Subclasses implement setModel and setPosition.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.grouping.PageGroup;

public abstract class TagsBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;
    public final FlexboxLayout tagsContainer;
    public final TextView subtitle;
    public final View topDivider;
    public final View bottomDivider;

    public PageGroup model;
    /**
     * Boxed Integer, so it can be null when no position has been set.
     */
    public Integer position;

    public TagsBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageView icon, TextView title, FlexboxLayout tagsContainer,
                              TextView subtitle, View topDivider, View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.tagsContainer = tagsContainer;
        this.subtitle = subtitle;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setModel(PageGroup model);

    public abstract void setPosition(Integer position);
}
