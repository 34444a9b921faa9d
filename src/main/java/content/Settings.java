package content;

import androidx.databinding.BaseObservable;

import java.util.List;

import app.resources2.BR;
import groups.ExpandableItem;

/**
 * A section of a text table of contents: its title row opens and closes to show its pages.
 */
public class Settings extends BaseObservable implements ExpandableItem {
    public String title;
    public float titleTextSize;
    public List<Page> items;
    public boolean expanded;

    public String getText() {
        return title;
    }

    /** Titles are shown whole. */
    public int getMaxLength() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public List getChildren() {
        return items;
    }

    public void setTextSize(float size) {
        titleTextSize = size;
    }

    /** A tap on the title row opens or closes the section. */
    public void onClick() {
        expanded = !expanded;
        notifyPropertyChanged(BR.expanded);
    }
}
