/*
 * Holds one search result for data binding: id, title and background come from the constructor,
 * while the query to mark is set afterwards through setHighlight, the only change that tells bound
 * views to refresh.
 */
package articles;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;

import app.resources2.BR;

/**
 * One search result: a page's id and title, its card background and the query to highlight.
 */
public class ArticleModel extends BaseObservable {
    public int id;
    public String title;
    public String searchQuery;
    public Drawable background;

    public ArticleModel(int id, String title, Drawable background) {
        this.id = id;
        this.title = title;
        this.background = background;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setHighlight(String query) {
        this.searchQuery = query;
        // Without this notification, views bound to searchQuery keep showing the old highlight.
        notifyPropertyChanged(BR.searchQuery);
    }
}
