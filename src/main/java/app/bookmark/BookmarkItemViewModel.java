/*
 * Holds the display fields of one bookmark row as an observable data-binding model: an id, a
 * title, an image URL, a header line and a selected flag. Each setter stores its value and then
 * calls notifyPropertyChanged with the matching BR id so bound views refresh. The getters return
 * the stored fields, and the selection and id methods fulfil Selectable.
 */
package app.bookmark;

import androidx.databinding.BaseObservable;

import app.radio.Selectable;

import app.resources2.BR;

/**
 * ViewModel for a bookmark list item.
 */
public class BookmarkItemViewModel extends BaseObservable implements Selectable {

    /**
     * These fields are public, so a direct write skips notification; only the setters make bound
     * views update.
     */
    public String headerText;
    public boolean selected;
    public int id;

    public String title;
    public String imageUrl;

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setHeaderText(String title) {
        this.headerText = title;
        notifyPropertyChanged(BR.headerText);
    }

    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(BR.imageUrl);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }
}
