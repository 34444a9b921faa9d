package app.progress;

import app.ui.base.Player;

/**
 * Drives the progress details page of one theme.
 */
public interface ProgressPresenter extends Player {
    String getTitle();

    void onPageShown(int themeId);

    void onPageHidden(int themeId);
}
