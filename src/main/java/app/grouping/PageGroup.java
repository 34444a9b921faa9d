/*
 * Observable holder for one category's page group: its per-page saved states, theme color,
 * category title and whether every page was viewed. Each setter stores its value and notifies data
 * binding with the matching generated id, so bound views refresh.
 */
package app.grouping;

import androidx.databinding.BaseObservable;

import java.util.List;

import app.resources2.BR;

public class PageGroup extends BaseObservable {

    /**
     * Raw list that PageGrouper fills with one saved state per page, in page order.
     */
    public List states;
    public int themeColor;
    public String categoryTitle;
    public boolean allViewed;

    public List getStates() {
        return states;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public boolean isAllViewed() {
        return allViewed;
    }

    public void setStates(List states) {
        this.states = states;
        notifyPropertyChanged(BR.states);
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        notifyPropertyChanged(BR.themeColor);
    }

    public void setAllViewed(boolean allViewed) {
        this.allViewed = allViewed;
        notifyPropertyChanged(BR.allViewed);
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
        notifyPropertyChanged(BR.categoryTitle);
    }
}
