/*
 * Holds one search result's values for data binding. The fields are set once in the constructor,
 * and writing a public field afterwards sends no change notification to bound views.
 */
package app.search.model;

import androidx.databinding.BaseObservable;

/**
 * One theme on the search overview: its server id, title, colour and image.
 */
public class SearchItemViewModel extends BaseObservable {
    public int itemId;
    public String title;
    public int color;
    public String imagePath;

    public SearchItemViewModel(int itemId, String title, int color, String imagePath) {
        this.itemId = itemId;
        this.title = title;
        this.color = color;
        this.imagePath = imagePath;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }

    public String getImagePath() {
        return imagePath;
    }
}
