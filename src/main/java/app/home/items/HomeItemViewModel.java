/*
 * Observable state for one row of the home list, filled by HomeListBuilder and read by data
 * binding through the getters. Setters that call notifyPropertyChanged push the new value to bound
 * views. setIconResId, setShowImage and setHighlighted only store their value, so it reaches a
 * view only when the view binds or rebinds.
 */
package app.home.items;

import android.graphics.drawable.Drawable;

import app.resources2.BR;

public class HomeItemViewModel extends ListItemViewModel {
    public boolean showTime;
    /**
     * 1 for a message row and 2 for any other content item, as HomeListBuilder sets it.
     */
    public int viewType;
    public String time;
    public String headerImageUrl;
    /**
     * Drawable resource id for the row icon, or -1 when the builder has none to give, which is the
     * case for non-message items.
     */
    public int iconResId;
    public Drawable icon;
    public String dayLabel;
    /**
     * Rounded background that HomeListBuilder.applyTheme has already tinted with the theme or
     * message colour.
     */
    public Drawable overlay;
    /**
     * True only for a non-message item whose day number equals today's;
     * HomeListBuilder.applySubtitle reads this back.
     */
    public boolean highlighted;
    public boolean showImage;

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getOverlay() {
        return overlay;
    }

    public String getDayLabel() {
        return dayLabel;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public String getTime() {
        return time;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        notifyPropertyChanged(BR.icon);
    }

    public void setOverlay(Drawable overlay) {
        this.overlay = overlay;
        notifyPropertyChanged(BR.overlay);
    }

    public void setDayLabel(String dayLabel) {
        this.dayLabel = dayLabel;
        notifyPropertyChanged(BR.dayLabel);
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
        notifyPropertyChanged(BR.headerImageUrl);
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
        notifyPropertyChanged(BR.showTime);
    }

    public void setTime(String time) {
        this.time = time;
        notifyPropertyChanged(BR.time);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        notifyPropertyChanged(BR.viewType);
    }
}
