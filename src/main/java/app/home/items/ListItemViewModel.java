/*
 * Observable base for every home-list row; it holds the title, subtitle, text colour, day number
 * and item id shared by headers, section titles and items. Setters that call notifyPropertyChanged
 * update bound views at once, while setDayNumber only stores its value.
 */
package app.home.items;

import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import app.resources2.BR;

public abstract class ListItemViewModel extends BaseObservable {
    public Spanned title;
    public String subtitle;
    public int textColor;
    public int dayNumber;
    public int itemId;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyPropertyChanged(BR.textColor);
    }

    public void setTitle(Spanned title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    /**
     * Null or empty text becomes an empty SpannedString, so the title is never null after this
     * call. The string is wrapped as is, with no HTML parsing, unlike the Spanned passed to
     * setTitle for the today header.
     */
    public void setTitleText(String title) {
        this.title = new SpannedString(TextUtils.isEmpty(title) ? "" : title);
        notifyPropertyChanged(BR.title);
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public int getItemId() {
        return itemId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTextColor() {
        return textColor;
    }

    public Spanned getTitle() {
        return title;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
        notifyPropertyChanged(BR.itemId);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(BR.subtitle);
    }
}
