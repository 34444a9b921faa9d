/*
 * Screen calls the selection presenter needs: title, count notice and action mode.
 */
package ui.selection;

public interface SelectionView {

    void setTitle(String title);

    void showSelectedCount(int count);

    boolean isActionModeActive();

    void finishActionMode();

    void startActionMode();

}
