/*
 * Settings screen built from a preference XML that forwards preference changes and clicks to an
 * AccountSettingsFragment presenter, and implements SettingsView so the presenter can show
 * dialogs, the time picker and remove-account progress back here. The presenter is created in
 * restoreViewState and must exist before any listener fires. Per-preference change listeners are
 * attached in bindPreferences, the shared-preference listener lives from onResume to onPause, and
 * the event bus from onStart to onStop. Remove-account progress is kept as a flag in the fragment
 * arguments across pause and resume, and a completed removal clears app data from its dialog or on
 * stop.
 */
package app.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import app.dialog.AlertDialogBuilder;
import app.alert.MessageDialog;
import app.content3.LanguageUtils;
import app.database.UserProfileDao;
import app.dialog.NegativeCallback;
import app.dialog.PositiveCallback;
import app.host.HostActivity;
import app.main.binding.ItemCounter;
import app.prefs.AppPreferences;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.StringResources2;
import app.resources2.XmlResources;
import app.status.StatusInfo;
import app.status.SyncProgressEvent;
import app.ui.base.BaseSettingsFragment;
import app.ui.base.Player;

import app.navigation.PageHost;
import app.navigation.PageType;

import io.realm.Realm;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;
import org.meldafen.ecdc.ui.main.MainActivity;

public class SettingsFragment extends BaseSettingsFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        PageHost, Preference.OnPreferenceChangeListener, SettingsView, ItemCounter {

    public static final int preferenceXmlResId = XmlResources.settings;
    /**
     * Created in restoreViewState; every preference callback calls into it, so it is null until
     * then.
     */
    public AccountSettingsFragment presenter;

    /**
     * Set from the arguments in onCreate; when true, onResume opens the languages dialog and the
     * initial sync event may close this screen.
     */
    public boolean showLanguageDownloadDialog = false;
    public boolean initialSyncDone = false;
    /**
     * Set once removal succeeds, so that onStop clears app data even if the OK button was never
     * tapped.
     */
    public boolean accountRemoved = false;
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    public Realm realm;
    /**
     * Last tracked confirmation dialog; together with progressDialog it is dismissed in onStop.
     */
    public MessageDialog confirmDialog;
    public MessageDialog progressDialog;
    public UserProfile userProfile;

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so sync events arrive only while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (accountRemoved) {
            clearAppDataOrExit();
        }
    }

    @Override
    public Realm getRealm2() {
        return realm;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Each case hands the new value to the presenter; the casts expect a String for the
        // languages value and Booleans for the switches.
        switch (preference.getKey()) {
            case "PREF_REGISTER_USER_LANGUAGES":
                presenter.changeLanguages((String) newValue, !showLanguageDownloadDialog);
                break;
            case "PREF_REGISTER_USER_CURRENT_LANGUAGE":
                presenter.applyLanguageChange(newValue);
                break;
            case "PREF_SETTING_NOTIFICATIONS":
                presenter.setNotifications((Boolean)newValue);
                break;
            case "PREF_SETTING_SYNC_NOTIFICATIONS":
                presenter.setSyncNotifications((Boolean)newValue);
                break;
            case "PREF_DEVELOPER_SETTINGS":
                presenter.setMessageNotifications((Boolean)newValue);
                break;
            default:
                // Keys not listed deactivate the presenter.
                presenter.setActive(false);
                break;
        }
        // Returning false keeps the framework from persisting the new value, leaving storage to
        // the presenter.
        return false;
    }

    @Override
    public int getPageId() {
        return -1;
    }

    @Override
    public void showTrackedConfirmDialog(String title, String message, PositiveCallback callback,
                                                NegativeCallback negativeCallback) {
        // Records the new dialog so onStop can dismiss it, handing the previously tracked one to
        // the builder.
        confirmDialog = new AlertDialogBuilder(requireContext(), message)
                .setTitle(title)
                .setPositiveText(StringResources2.yes)
                .setNegativeText(StringResources2.cancel)
                .setCancelable(true)
                .setPrevious(confirmDialog)
                .setOnPositive(callback)
                .setOnNegative(negativeCallback)
                .show();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Inflates the same XML resource that reloadPreferences uses.
        addPreferencesFromResource(preferenceXmlResId);
    }

    @Override
    public Player getPlayer() {
        return presenter;
    }

    @Override
    public void showErrorDialog(String title, int messageId) {
    }

    @Override
    public void showRatingDialog(Ratable ratable, String title, int currentRating,
                                        int maxRating, int resourceId,
                                        String message) {
    }


    @Override
    public void showRetryDialog(String title, String message) {
        // The positive button runs retryAfterError, which asks the presenter to delete the account
        // again.
        new AlertDialogBuilder(requireContext(), message)
                .setTitle(title)
                .setPositiveText(StringResources2.retry)
                .setNegativeText(StringResources2.no)
                .setCancelable(true)
                .setShowButtons(true)
                .setOnPositive(this::retryAfterError)
                .show();
    }

    private void retryAfterError() {
        presenter.onDeleteAccount();
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void onRemoveAccountResult(boolean success) {
        // On success the removal dialog is shown and the sync service stopped; on failure the user
        // is offered a retry.
        if (success) {
            showAccountRemovedDialog();
            stopSyncService();
        } else {
            showRetryDialog(
                    getString(StringResources2.settings_remove_account_failed_title),
                    getString(StringResources2.settings_profile_remove_account_server_error_message)
            );
        }
    }

    @Override
    public void restoreViewState(Bundle savedInstanceState) {
        // Casts the activity to HostActivity, so this fragment must be hosted by one.
        this.presenter = new AccountSettingsFragment((HostActivity) getActivity(), this);

    }

    public final void showLanguageDownloadWarning() {
        // Requires a MainActivity host; the warning runs only while its sync dialog is showing,
        // with the app name in the title and the current language name in the message.
        MainActivity activity = (MainActivity)requireActivity();
        MessageDialog syncDialog = activity.getSyncDialog();
        if (syncDialog != null && syncDialog.isShowing()) {
            String clientName = getString(StringResources2.app_long_name);
            activity.runSync(new StatusInfo(true, false,
                    getString(StringResources2.push_message_download_content_title_default, clientName),
                    getString(StringResources2.settings_languages_warning_download_cost_message,
                            LanguageUtils.currentLanguageName(getContext(), null))),
                    null);
        }
    }

    @Override
    public void setRemoveAccountInProgress(boolean inProgress) {
        // Stores the flag before showing or hiding, so a pause and resume restore the same state.
        saveRemoveAccountState(inProgress);
        showRemoveAccountProgress(inProgress);
    }

    public final void showAccountRemovedDialog() {
        // Set before the dialog shows, so leaving the screen also clears data through onStop; the
        // dialog cannot be cancelled and has only an OK button.
        accountRemoved = true;
        new AlertDialogBuilder(requireContext(), getString(StringResources2.settings_remove_account_success_message))
                .setTitle(getString(StringResources2.settings_remove_account_success_title))
                .setPositiveText(StringResources2.okay)
                .setCancelable(false)
                .setShowCancelButton(false)
                .setOnPositive(this::onAccountRemovedOk)
                .show();
    }

    private void onAccountRemovedOk() {
        clearAppDataOrExit();
    }

    public final void clearAppData() {
        try {
            // clearing app data
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT ) { // SDK_INT needs to be >= 19 for the clear app data from with-in the app to work.
                // Clears all user data of the app through the system service, which also ends the
                // app process.
                ActivityManager toClear = (ActivityManager) requireActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                toClear.clearApplicationUserData(); // note: it has a return value!
            } else {
                // Older platforms run the package manager clear command on this package instead;
                // any exception from either path is printed and swallowed.
                String packageName = requireActivity().getApplicationContext().getPackageName();
                Runtime runtime = Runtime.getRuntime();
                runtime.exec("pm clear "+packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void clearAppDataOrExit() {
        try {
            clearAppData();
        } catch (Exception e) {
            // Closes the activity when clearing throws.
            requireActivity().finish();
            e.printStackTrace();
        }
    }

    public final void stopSyncService() {
        // Stops SyncJobIntentService after a successful removal.
        Intent serviceIntent = new Intent(requireActivity(), SyncJobIntentService.class);
        requireActivity().stopService(serviceIntent);
    }

    public final void showRemoveAccountProgress(boolean inProgress) {
            // Showing replaces progressDialog with a non-cancelable spinner without buttons;
            // hiding dismisses the last one shown, so a progress dialog must exist by then.
            if (inProgress) {
                progressDialog = new AlertDialogBuilder(requireContext(), getString(StringResources2.settings_remove_account_progress_message))
                        .setTitle(getString(StringResources2.settings_remove_account_progress_title))
                        .setIndeterminate(true)
                        .setCancelable(false)
                        .setShowButtons(false)
                        .show();
            } else {
                progressDialog.dismiss();
            }
    }

    @Override
    public int getItemCount3() {
        // Returns the settings accent colour resource id.
        return ColorIds.colorAppThemeSettingsAccent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The background is set only when the superclass produced a view.
        if (view != null) {
            view.setBackgroundResource(DrawableIds.bg_main_settings);
        }
        // reloadPreferences rebuilds the screen and binds again, so the listeners end up on the
        // freshly inflated preferences.
        bindPreferences();
        reloadPreferences();
        return view;
    }

    @Override
    public int getCurrentIndex() {
        // Returns the settings theme colour resource id.
        return ColorIds.colorAppThemeSettings;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reacts to stored values rather than user input; keys not listed deactivate the
        // presenter.
        switch (key) {
            case "PREF_SETTING_ACTIVITY_NOTIFICATION_TIME":
                presenter.scheduleAlarmsAndRefresh();
                break;
            case "PREF_SETTING_CRECHE_MESSAGES":
                presenter.syncNotificationSettings();
                break;
            case "PREF_SETTINGS_NOTIFICATION_SNOOZE_TIME_MINUTES":
                presenter.updateSnoozeTime();
                break;
            default:
                presenter.setActive(false);
                break;
        }
    }


    /**
     * Delivered on the main thread; closes this screen once initial sync is done, but only when it
     * was opened for the language download dialog and is currently resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncInitialProgressDoneEvent(SyncProgressEvent event) {
        if (initialSyncDone && showLanguageDownloadDialog) {
            if (getActivity() != null && isResumed()) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public PageType getPageType() {
        return PageType.SETTINGS;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so preference writes are handled only while
        // resumed.
        AppPreferences.getSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);
        boolean inProgress = false;
        if (getArguments() != null) {
            // The flag saved by saveRemoveAccountState brings the progress dialog back after a
            // pause; it is not shown twice if already visible.
            inProgress = getArguments().getBoolean("PREF_PROFILE_REMOVE_ACCOUNT");
        }
        if (inProgress && (progressDialog == null || !progressDialog.isShowing())) {
            showRemoveAccountProgress(true);
        }

        if (showLanguageDownloadDialog) {
            // Opens the languages preference dialog directly when the screen was launched for it.
            Preference languagesPref = getPreferenceManager().findPreference("PREF_REGISTER_USER_LANGUAGES");
            getPreferenceManager().showDialog(languagesPref);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm instance kept for getRealm2 and closed in onDestroy; the current profile is read
        // through it right away.
        realm = Realm.getDefaultInstance();
        userProfile = UserProfileDao.getCurrentProfile(getRealm2());

        if (getArguments() != null) {
            showLanguageDownloadDialog = getArguments()
                    .getBoolean("PARAM_SETTINGS_SHOW_LANGUAGE_DOWNLOAD_DIALOG");
        }
    }

    public void bindPreferences() {
        PreferenceManager preferenceManager = getPreferenceManager();

        // Only these five keys route through onPreferenceChange; a key missing from the screen is
        // skipped.
        for (String pref : Arrays.asList(
                "PREF_REGISTER_USER_LANGUAGES",
                "PREF_REGISTER_USER_CURRENT_LANGUAGE",
                "PREF_SETTING_NOTIFICATIONS",
                "PREF_SETTING_SYNC_NOTIFICATIONS",
                "PREF_DEVELOPER_SETTINGS")) {
            Preference preference = preferenceManager.findPreference(pref);
            if (preference != null) {
                preference.setOnPreferenceChangeListener(this);
            }
        }

        // Register listeners
        Preference preference = preferenceManager.findPreference("PREF_SETTING_ACTIVITY_NOTIFICATION_TIME");
        // The notification time preference gets both a click listener and the change listener.
        if (preference != null) {
            // Tapping this preference asks the presenter to open the time picker.
            preference.setOnPreferenceClickListener(this::onNotificationTimeClick);
            preference.setOnPreferenceChangeListener(this);
        }
    }

    // Clears the current screen, inflates the settings again and rebinds the listeners.
    public void reloadPreferences() {
        // Clearing the screen first makes addPreferencesFromResource build a new root instead of
        // adding to the existing one.
        setPreferenceScreen(null);
        addPreferencesFromResource(preferenceXmlResId);
        bindPreferences();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void showTimePicker() {
        if (getActivity() != null) {
            // The stored time becomes the picker's initial value; when none is stored the picker
            // falls back to 07:00 and treats the pick as the first.
            String defaultDate = AppPreferences.SettingsPrefs.getActivityNotificationTime(getActivity());
            NotificationTimePickerFragment.newInstance(defaultDate)
                    .show(getActivity().getSupportFragmentManager(), NotificationTimePickerFragment.TIME_PICKER_TAG);
        }
    }

    private boolean onNotificationTimeClick(Preference preference) {
        presenter.openTimePicker();
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checked on every pause, so the warning runs if the main sync dialog is showing as the
        // user leaves.
        showLanguageDownloadWarning();
        // Records whether removal progress is visible so onResume can show it again.
        boolean inProgress = progressDialog != null && progressDialog.isShowing();
        saveRemoveAccountState(inProgress);
        AppPreferences.getSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void setInitialSyncDone(boolean initialSyncDone) {
        this.initialSyncDone = initialSyncDone;
    }

    /**
     * Writes into the arguments bundle; nothing is saved when the fragment has no arguments.
     */
    public void saveRemoveAccountState(boolean inProgress) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("PREF_PROFILE_REMOVE_ACCOUNT", inProgress);
        }
    }

    /**
     * Tracked in confirmDialog like showTrackedConfirmDialog, so onStop dismisses it.
     */
    @Override
    public void showConfirmDialogWithId(String message, int titleId, PositiveCallback callback, NegativeCallback negativeCallback) {
        // Unlike showTrackedConfirmDialog, the title is given as a string resource id.
        confirmDialog = new AlertDialogBuilder(requireContext(), message)
                .setTitle(titleId)
                .setPositiveText(StringResources2.yes)
                .setNegativeText(StringResources2.cancel)
                .setCancelable(true)
                .setPrevious(confirmDialog)
                .setOnPositive(callback)
                .setOnNegative(negativeCallback)
                .show();
    }

    @Override
    public void showConfirmation(String title, String message, PositiveCallback callback,
                                 NegativeCallback negativeCallback) {
        // Not stored in confirmDialog, so onStop leaves this dialog alone.
        new AlertDialogBuilder(requireContext(), message)
                .setTitle(title)
                .setPositiveText(StringResources2.yes)
                .setNegativeText(StringResources2.cancel)
                .setCancelable(true)
                .setOnPositive(callback)
                .setOnNegative(negativeCallback)
                .show();
    }

    @Override
    public boolean isReady() {
        // Ready as soon as the fragment is added to its activity.
        return isAdded();
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {

    }
}
