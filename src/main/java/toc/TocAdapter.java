/*
 * Maps table-of-contents entries to expandable-list layouts: settings entries use the title layout
 * and page entries the content layout, with other types deferred to the base adapter. When data
 * changes it assigns text sizes from dimension resources to each settings group and to its page
 * children. Binding an item reports its first child to tracking when that child is a page.
 */
package toc;

import android.content.Context;

import adapters.BaseExpandableAdapter;

import analytics2.TrackingHelper;

import resources2.ResourcesTocContract;

import groups.ExpandableItem;

import java.util.List;

import resources.BindingIds;
import app.resources2.DimenRes;
import app.resources2.LayoutIds;

import content.Page;
import content.Settings;

import app.util2.DimensionUtils;

public class TocAdapter extends BaseExpandableAdapter implements ResourcesTocContract {

    public Context context;

    public TocAdapter(Context context, List items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public int getItemLabelRes(int viewType) {
        switch (viewType) {
            case 1:
                return LayoutIds.resources_toc_item_exp_title;
            case 2:
                return LayoutIds.resources_toc_item_exp_content;
        }
        // Any other view type gets -1, so this adapter supplies no layout for it.
        return -1;
    }


    @Override
    public int getItemViewType(Object item) {
        if (item instanceof Settings) return 1;
        else if (item instanceof Page) return 2;
        else return super.getItemViewType(item);
    }

    @Override
    public int getGroupHeaderRes(Object groupItem, int label) {
        return BindingIds.config_group_toc_label_layoutRes;
    }

    @Override
    public void setItems(List items) {
        // Items are routed to the base adapter's setData.
        super.setData(items);
    }

    @Override
    public void onDataChanged() {
        List mDataset = getItems();
        // A null dataset leaves every text size untouched.
        if (mDataset == null) {
            return;
        }
        for (Object item : mDataset) {
            if (item instanceof Settings) {
                Settings group = (Settings) item;
                // Groups take the subtitle size and their Page children the default font size;
                // children of other types keep whatever size they had.
                group.setTextSize(DimensionUtils.getDimension(context, DimenRes.subtitle_text_size));
                List children = group.getChildren();
                if (children != null) {
                    for (Object child : children) {
                        if (child instanceof Page) {
                            ((Page)child).setTextSize(DimensionUtils.getDimension(context, DimenRes.font_size_default));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void bindItem(ExpandableItem holder) {
        super.bindItem(holder);
        List list = holder.getChildren();
        // Only the first child is checked, so each bind tracks at most one page.
        if (list.get(0) instanceof Page) {
            Page page = (Page)list.get(0);
            TrackingHelper.trackTocItem(page.getTitle(), page.getTrackingId(), context);

        }
    }

}
