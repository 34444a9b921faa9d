/*
 * A data-binding model for one message row. Each setter stores its value and fires the matching BR
 * property id so bound views refresh, and the getters return the stored fields. The fields are
 * public, so a direct assignment changes the value without notifying bindings.
 */
package messageitem;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;

import app.resources2.BR;

public class MessageItem extends BaseObservable
{
    public String title;

    public String sender;

    public String body;

    public Drawable icon;

    public String date;

    public int dayNumber;

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;

        notifyPropertyChanged(BR.dayNumber);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;

        notifyPropertyChanged(BR.icon);
    }

    public void setSender(String sender) {
        this.sender = sender;

        notifyPropertyChanged(BR.sender);
    }


    public void setTitle(String title) {
        this.title = title;

        notifyPropertyChanged(BR.title);
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getSender() {
        return sender;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;

        notifyPropertyChanged(BR.body);
    }

    public void setDate(String date) {
        this.date = date;

        notifyPropertyChanged(BR.date);
    }
}
