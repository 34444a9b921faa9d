/*
 * Declares two callbacks, one for selecting and one for deselecting a Selectable.
 */
package app.radio;

public interface SelectionListener {

    void onItemSelected(Selectable selectable);

    void onItemDeselected(Selectable selectable);

}
