/*
 * The operations a presenter calls on its page: Realm access, readiness, video playback, refresh
 * state, full screen, toasts and dialogs.
 */
package app.ui.base;

import android.os.Bundle;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.Ratable;

public interface ScreenView {
    Realm getRealm2();

    boolean isReady();

    void playVideo(String videoId);

    void restoreViewState(Bundle bundle);

    void setFullScreen(boolean fullScreen);

    void setRefreshing(boolean refreshing);

    void showErrorDialog(String imageUrl, int position);

    /**
     * BasePresenter passes the first message and first colour, 0 as the initial value, and the
     * number of messages as the step count.
     */
    void showRatingDialog(Ratable ratable, String message, int color, int initialValue, int stepCount, String userComment);

    void showToast(int resId);
}
