package app.content;

import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;

public interface PageAdapterView {
    void setPages(List pages);
    List getPages();
    /**
     * ContentPagerAdapter returns null for an out-of-range position.
     */
    ContentPage getPage(int position);
    int getCount();
    // Implemented by the pager adapter base class.
    void notifyDataSetChanged();
}
