/*
 * Turns ContentPage records into PageItem row models, one item per page and in the same order. The
 * Context supplies localized strings for the group-size label. Each field is copied or converted
 * in toPageItem.
 */
package app.content5;

import android.content.Context;

import app.content.mapping.ContentResourceMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;

public class PageMapper{

    public Context context;

    public PageMapper(Context context) {
        this.context = context;
    }

    public PageItem toPageItem(ContentPage page){
        PageItem item = new PageItem();
        item.setTitle(page.getTitle());
        item.setDayNumber(page.getDayNumber());
        // whole minutes expressed in hundredths of an hour
        item.setDuration(page.getDurationSeconds() / 60 * 100 /60);
        item.setId(page.getId());
        // getGroupSizeLabel gives a string resource id, which is resolved here, so the label
        // follows the Context's locale.
        item.setGroupLabel(context.getString(ContentResourceMapper.getGroupSizeLabel(page.getGroupSize())));
        item.setLocation(ContentResourceMapper.getLocationIcon(page.getActivityLocation()));
        item.setTools(page.getTools());
        return item;
    }

    /**
     * An empty list gives an empty result, and a null list throws on iteration; previewDate is not
     * read.
     */
    public List mapPages(List<ContentPage> pages, Date previewDate) {

        List<PageItem> items = new ArrayList<>();
        for (ContentPage page: pages){
            PageItem item = toPageItem(page);
            items.add(item);
        }

        return items;
    }
}
