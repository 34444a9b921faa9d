/*
 * Player screen contract: show the player, apply RegisterViewModel state, and set control options.
 */
package app.player.view;

import app.register.RegisterViewModel;
import app.ui.base.ScreenView;

public interface PlayerView extends ScreenView {
    void showPlayer();
    void setPlayerState(RegisterViewModel registerViewModel);
    void setPlaybackControls(boolean hideControllerOnTouch, boolean useTimeBar);
}
