/*
 * Adds header text and the settings hand-off to the screen contract.
 */
package agenda;

import app.ui.base.ScreenView;

public interface AgendaView extends ScreenView {

    void setHeaderText(String text);

    void showSettings();
}
