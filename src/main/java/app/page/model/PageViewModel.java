/*
 * Observable view model for one page. Setters and the add methods store a value and then fire
 * notifyPropertyChanged with the matching BR id, so bound views refresh. The three lists start
 * empty and the class only appends to them. The getters return the live lists, so changes made
 * through those references send no notification.
 */
package app.page.model;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

import app.resources2.BR;

public class PageViewModel extends BaseObservable
{
    public int savedPosition;

    public boolean today;

    public String text;

    public List mediaFiles = new ArrayList();

    public List textBlocks = new ArrayList();

    public List links = new ArrayList();

    /**
     * -1 means nothing is selected until setSelectedIndex is called.
     */
    public int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isToday() {
        return today;
    }

    public void setSavedPosition(int savedPosition) {
        this.savedPosition = savedPosition;
        notifyPropertyChanged(BR.savedPosition);
    }

    public void setToday(boolean today) {
        this.today = today;
        notifyPropertyChanged(BR.today);
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(BR.text);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyPropertyChanged(BR.selectedIndex);
    }

    public void addMediaFile(String file)
    {
        // Appending does not replace the list object, so this notification is the only signal that
        // tells bindings to read it again.
        mediaFiles.add(file);
        notifyPropertyChanged(BR.mediaFiles);
    }

    public void addLink(String link)
    {
        links.add(link);
        notifyPropertyChanged(BR.links);
    }

    public void addTextBlock(String textBlock)
    {
        textBlocks.add(textBlock);
        notifyPropertyChanged(BR.textBlocks);
    }

    public int getSavedPosition() {
        return savedPosition;
    }

    public String getText() {
        return text;
    }

    public List getMediaFiles() {
        return mediaFiles;
    }

    public List getLinks() {
        return links;
    }

    public List getTextBlocks() {
        return textBlocks;
    }
}
