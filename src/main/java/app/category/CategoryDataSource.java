package app.category;

import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPageCategory;

/**
 * The list side of the block grid that ActivityRepository fills.
 */
public interface CategoryDataSource {
    int getCount();

    void setItems(List<ContentPageCategory> list);
}
