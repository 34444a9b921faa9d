package app.home4;

import androidx.databinding.BaseObservable;

/**
 * One row of the home's theme list: a header or a theme.
 */
public class ThemeListItem extends BaseObservable {

    public String title;

    public ThemeListItem() {
    }

    public ThemeListItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
