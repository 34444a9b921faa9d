package app.today;

import app.ui.base.ScreenView;

/** The Today page as its presenter drives it: six content button slots and the lets-go button. */
public interface TodayView extends ScreenView {
    void setButtonDone(int index, boolean isDone);

    void setButtonText(int index, String text);

    void setButtonState(int index, boolean normalState);

    void setButtonIcon(int index, int iconId);

    void setButtonColor(int index, int color);

    void applyConstraints();

    void setLetsGoText(String text);

    void setLetsGoConsumed(boolean isConsumed);

    void setLetsGoVisible(boolean isVisible);

    void openVideo(String videoId);

    void onPageDialogOpened();

    void onPageDialogClosed();
}
