/*
 * Holds the header values of the search details page as public fields, each with a plain getter
 * and setter pair. The setters only store the value, and nothing else in the class reads or
 * derives from the fields.
 */
package search;

import androidx.databinding.BaseObservable;

/**
 * Header of the search details page: the searched theme's title, colour and image.
 */
public class SearchResultItemViewModel extends BaseObservable {
    public String title;
    public int color;
    /**
     * The id of the theme whose title, colour and image the other fields hold.
     */
    public int themeId;
    public String imagePath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
