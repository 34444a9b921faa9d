/*
 * Observable list-row model for one content page, filled by PageMapper. Each setter stores its
 * value and then fires notifyPropertyChanged with its BR id, so bound row views refresh. The
 * fields are public, and writing them directly updates nothing on screen.
 */
package app.content5;

import androidx.databinding.BaseObservable;

import app.resources2.R;

public class PageItem extends BaseObservable {

    public String groupLabel;
    public int id;
    /**
     * Holds the int that PageMapper gets from ContentResourceMapper.getLocationIcon, not a raw
     * location code.
     */
    public int location;
    /**
     * PageMapper fills this with the page duration in hundredths of an hour, for example 150 for
     * ninety minutes.
     */
    public int duration;
    public String title;
    public String tools;
    public int dayNumber;

    public String getTools() {
        return tools;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
        notifyPropertyChanged(R.BR.groupLabel);
    }

    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(R.BR.id);
    }

    public void setLocation(int location) {
        this.location = location;
        notifyPropertyChanged(R.BR.location);
    }

    public void setDuration(int duration) {
        this.duration = duration;
        notifyPropertyChanged(R.BR.duration);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(R.BR.title);
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public int getId() {
        return id;
    }

    public int getLocation() {
        return location;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
        notifyPropertyChanged(R.BR.dayNumber);
    }

    public void setTools(String tools) {
        this.tools = tools;
        notifyPropertyChanged(R.BR.tools);
    }
}
