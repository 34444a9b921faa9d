/*
 * Declares an item with an integer id and a selected flag that can be read and set.
 */
package app.radio;

public interface Selectable {

    int getId();

    boolean isSelected();

    void setSelected(boolean selected);

}
