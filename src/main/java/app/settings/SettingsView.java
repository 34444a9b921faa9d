/*
 * Methods the settings presenter calls on its screen: preference lookup, confirmation and retry
 * dialogs, the time picker, remove-account progress and results, and the initial sync flag.
 * SettingsFragment implements it and hands itself to AccountSettingsFragment.
 */
package app.settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import app.dialog.NegativeCallback;
import app.dialog.PositiveCallback;
import app.ui.base.ScreenView;

public interface SettingsView extends ScreenView {
    <T extends Preference> T findPreference(CharSequence charSequence);

    PreferenceScreen getPreferenceScreen();

    void showRetryDialog(String title, String message);

    void showConfirmation(String title, String message, PositiveCallback callback, NegativeCallback negativeCallback);

    void showTrackedConfirmDialog(String confirmTitle, String confirmMessage,
                                  PositiveCallback callback, NegativeCallback negativeCallback);

    /**
     * Called with the outcome of an account removal; in SettingsFragment false leads to a retry
     * dialog.
     */
    void onRemoveAccountResult(boolean success);

    /**
     * SettingsFragment also keeps this flag across pause and resume.
     */
    void setRemoveAccountInProgress(boolean inProgress);

    void showTimePicker();

    void setInitialSyncDone(boolean initialSyncDone);

    /**
     * titleId is a string resource id, not text.
     */
    void showConfirmDialogWithId(String message, int titleId, PositiveCallback callback, NegativeCallback negativeCallback);
}
