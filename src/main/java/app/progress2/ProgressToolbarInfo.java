/*
 * Toolbar-facing presenter contract: a Player that also supplies the module title.
 */
package app.progress2;

import app.ui.base.Player;

public interface ProgressToolbarInfo extends Player {

    String getModuleTitle();

}
