/*
 * Plain data holder for one selectable row: an integer id, a title, and an optional subtitle and
 * tag.
 */
package app.radio;

public class RadioItem {

    public int id;
    public String title;
    public String subtitle;
    public Object tag;

    public RadioItem(int id, String title, String subtitle, Object tag) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
    }
    /**
     * Leaves subtitle and tag null; a null subtitle makes RadioListAdapter show the title alone.
     */
    public RadioItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public Object getTag() {
        return tag;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
