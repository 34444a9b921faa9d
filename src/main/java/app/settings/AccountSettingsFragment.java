/*
 * Runs the account settings screen. It loads the current user profile from Realm and reads app
 * preferences, pushes those values into preferences found on the SettingsView, and reacts to
 * toggles and choices by updating preferences, the profile or the server. Most handlers end with
 * setActive(false), which reruns refreshPreferences unless the presenter is disposed, so the
 * screen always shows the stored state. Turning settings off, switching languages and removing the
 * account go through confirmation dialogs whose callbacks carry the flow on. Account deletion is
 * an asynchronous Retrofit call whose boolean outcome goes back to the view, and stop sends
 * unsaved profile changes to the server.
 */
package app.settings;

import android.os.Build;
import android.text.TextUtils;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.TwoStatePreference;

import analytics2.EventAnalytics;

import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;

import app.content3.LanguageUtils;

import app.database.UserProfileDao;

import app.di.InjectorProvider;

import app.listener2.ValueCallback;

import app.notification.NotificationScheduler;

import app.prefs.AppPreferences;

import app.resources2.ArrayRes;
import app.resources2.BooleanResources;
import app.resources2.StringResources2;

import app.status.StatusInfo;
import app.status.SyncFinishedEvent;

import app.ui.base.BasePresenter;

import app.util2.ConnectivityUtils;

import app.host.HostActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.data.model.user.UserProfile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountSettingsFragment extends BasePresenter {

    /**
     * Set during the injector call in the constructor and read only by requestAccountDeletion, so
     * it must be assigned before any deletion request.
     */
    public ApiClientJson apiClient;
    public SettingsView screen;
    /**
     * Profile loaded once at construction; every Realm write in this class changes this object, so
     * writes must run inside a transaction.
     */
    public UserProfile userProfile3;

    public AccountSettingsFragment(HostActivity host, SettingsView displayer) {
        super(host, displayer);
        ((InjectorProvider) host.getApplicationContext()).injector().inject(this);
        this.screen = displayer;
        this.userProfile3 = UserProfileDao.getCurrentProfile(getRealm3());
    }

    /**
     * Static click handler that asks the navigator for the user profile page; returning true tells
     * the preference framework the click was handled.
     */
    public static boolean openProfile(Preference preference) {
        MainNavigator.postNavigationRequest(new PageState(PageType.USER_PROFILE, true));
        return true;
    }

    public void syncNotificationSettings() {
        // Reads the stored creche messages flag, writes it back and copies it into creche
        // notifications, so both flags end equal before the refresh.
        boolean crecheMessagesOn = AppPreferences.SettingsPrefs.isCrecheMessages(getContext2());
        AppPreferences.SettingsPrefs.setCrecheMessages(getContext2(),crecheMessagesOn);
        AppPreferences.SettingsPrefs.setCrecheNotifications(getContext2(),crecheMessagesOn);
        setActive(false);
    }

    /**
     * The value arrives as an Object from a preference change and is cast to String, so a value of
     * any other type throws ClassCastException. The managed profile may only be changed inside a
     * Realm transaction.
     */
    public void applyLanguageChange(Object value) {
        getRealm3().executeTransaction((realm) -> {
            userProfile3.setCurrentLanguage((String)value);
        });
        setActive(false);
    }

    public void setMessageNotifications(boolean checked) {
        // Stores the checkbox state as the developer settings flag; both branches then refresh the
        // screen.
        if (checked == false) {
            AppPreferences.SettingsPrefs.setDeveloperSettings(getContext2(),false);
            setActive(false);

        } else {
            AppPreferences.SettingsPrefs.setDeveloperSettings(getContext2(),true);
            setActive(false);
        }
    }

    /**
     * Does nothing but refresh when newList equals the current list string or the first
     * non-English language already present. Otherwise it picks wording by case: current list "eng"
     * with new "fra" gives the add message naming fra; new "eng" gives the remove message naming
     * the first non-English language; any other change gives the switch message naming old and
     * new. showWarning decides between a dialog and an immediate switch.
     */
    public void changeLanguages(final String newList, boolean showWarning) {
        if (TextUtils.equals(userProfile3.getLanguagesListStr(),newList) || TextUtils.equals(LanguageUtils.firstNonEnglishLanguage(userProfile3.getLanguagesList()),newList)) {
            //readding same languages or switching to already downloaded language
            setActive(false);
            return;
        }

        int titleId;
        String msg;
        // A list string of exactly "eng" means the profile holds English alone, so the change adds
        // a language.
        if (TextUtils.equals(userProfile3.getLanguagesListStr(), "eng")) {
            msg = getFormattedString(StringResources2.settings_languages_warning_add_message,
                    LanguageUtils.currentLanguageName(getContext2(),
                    newList));
            titleId = StringResources2.settings_languages_warning_add_title;

        } else if (TextUtils.equals(newList,"eng")) {
            msg = getFormattedString(StringResources2.settings_languages_warning_remove_message,
                    LanguageUtils.currentLanguageName(getContext2(),
                    LanguageUtils.firstNonEnglishLanguage(getUserProfile().getLanguagesList())));
            titleId = StringResources2.settings_languages_warning_remove_title;
        } else {
            msg = getFormattedString(StringResources2.settings_languages_warning_switch_message
                    ,LanguageUtils.currentLanguageName(getContext2(),
                    LanguageUtils.firstNonEnglishLanguage(getUserProfile().getLanguagesList()))
                    ,LanguageUtils.currentLanguageName(getContext2(), newList));
            titleId = StringResources2.settings_languages_warning_switch_title;
        }

        if (showWarning) {
            // Confirming performs the switch; cancelling only refreshes, so the list preference
            // shows the unchanged value again.
            screen.showConfirmDialogWithId(msg,titleId,
                    () -> confirmSwitchLanguage(newList),
                    this::dismissLanguageWarning);
        } else {
            switchLanguage(newList);
        }
    }

    private void confirmSwitchLanguage(String newList) {
        switchLanguage(newList);
    }

    private void dismissLanguageWarning() {
        setActive(false);
    }

    /**
     * Turning on takes effect at once for both general and creche notifications and logs the
     * change with the current language; turning off asks first.
     */
    public void setNotifications(boolean checked) {
        final String title = getString2(StringResources2.settings_notifications);
        String msg = getFormattedString(StringResources2.settings_notifications_warning_message,
                getString2(StringResources2.app_long_name));
        if (checked == false) {
            screen.showTrackedConfirmDialog(title, msg,
                    this::disableNotificationsConfirmed,
                    this::keepNotificationsOn);
        } else {
            AppPreferences.SettingsPrefs.setNotifications(getContext2(),true);
            AppPreferences.SettingsPrefs.setCrecheNotifications(getContext2(),true);
            EventAnalytics.trackPlayback(true, userProfile3.getCurrentLanguage(), getContext2());
            setActive(false);
        }
    }

    /**
     * Cancel path: writes true back so the stored flag and the refreshed checkbox show
     * notifications still on.
     */
    private void keepNotificationsOn() {
        AppPreferences.SettingsPrefs.setNotifications(getContext2(), true);
        setActive(false);
    }

    /**
     * Confirm path: clears general and creche notifications and logs the change with the current
     * language.
     */
    private void disableNotificationsConfirmed() {
        AppPreferences.SettingsPrefs.setNotifications(getContext2(), false);
        EventAnalytics.trackPlayback(false, userProfile3.getCurrentLanguage(), getContext2());

        AppPreferences.SettingsPrefs.setCrecheNotifications(getContext2(),false);
        setActive(false);
    }

    private boolean onRemoveAccountClick(Preference preference) {
        showRemoveAccountDialog();
        return true;
    }

    /**
     * First of two confirmations; confirming opens the second dialog, and cancelling only
     * refreshes.
     */
    public final void showRemoveAccountDialog() {
        screen.showConfirmation(getString2(StringResources2.settings_profile_remove_account_title),
                getString2(StringResources2.settings_profile_remove_account_message),
                this::confirmRemoveAccount, this::keepAccount);
    }

    /**
     * Second confirmation; only its confirm button reaches removeAccount.
     */
    public final void confirmRemoveAccount() {
        screen.showConfirmation(getString2(StringResources2.settings_profile_remove_account_title),
                getString2(StringResources2.settings_profile_remove_account_confirm_message),
                this::deleteAccountConfirmed, this::keepAccountConfirmed);
    }

    public final void removeAccount() {
        // Checks connectivity before any server call; offline, a retry dialog with the network
        // error is shown and nothing is sent.
        if (ConnectivityUtils.isNetworkAvailable(getContext2())) {
            deleteAccount();
        } else  {
            screen.showRetryDialog(getString2(StringResources2.settings_remove_account_failed_title),
                    getString2(StringResources2.settings_profile_remove_account_error_network));
        }
    }

    private void deleteAccountConfirmed() {
        removeAccount();
    }

    /**
     * Same shape as setNotifications but for sync notifications, logged through trackDownload: on
     * applies immediately, off needs confirmation.
     */
    public void setSyncNotifications(boolean checked) {
        final String title = getString2(StringResources2.settings_sync_notifications);
        String msg = getString2(StringResources2.settings_sync_notifications_warning_message);
        if (checked == false) {
            screen.showTrackedConfirmDialog(title, msg,
                    this::disableSyncNotifications,
                    this::enableSyncNotifications);
        } else {
            AppPreferences.SettingsPrefs.setSyncNotifications(getContext2(),true);
            EventAnalytics.trackDownload(true, userProfile3.getCurrentLanguage(), getContext2());
            setActive(false);
        }
    }

    /**
     * Cancel path: restores the stored flag to true before the refresh.
     */
    private void enableSyncNotifications() {
        AppPreferences.SettingsPrefs.setSyncNotifications(getContext2(), true);
        setActive(false);
    }

    private void disableSyncNotifications() {
        AppPreferences.SettingsPrefs.setSyncNotifications(getContext2(), false);
        EventAnalytics.trackDownload(false, userProfile3.getCurrentLanguage(), getContext2());
        setActive(false);
    }

    @SuppressWarnings("unused")
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(SyncFinishedEvent event) {
        // Only a status of 2 acts: the profile's current language becomes "eng" first, then its
        // language list is replaced by "eng" alone, in two separate transactions.
        if (event.getStatus() == 2) {
            getRealm3().executeTransaction(this::setEnglishLanguage);
            getRealm3().executeTransaction(this::setEnglishOnly);
        }
    }

    private void setEnglishLanguage(Realm realm) {
        userProfile3.setCurrentLanguage("eng");
    }

    private void setEnglishOnly(Realm realm) {
        userProfile3.setLanguagesFromList(Arrays.asList("eng"));
    }

    @Override
    public void stop() {
        // The base stop runs first; then the profile is sent to the server only when it has
        // unsaved changes.
        super.stop();

        //send the user profile to the server if it has unsaved changes
        new UserProfileSender(getContext2()).saveUserProfileAtServerIfDirty(getRealm3(), getContext2());
    }

    /**
     * Removes the two creche preferences from the notifications category when each is present. The
     * category itself is not null-checked, so it must exist on the screen whenever either
     * preference is found.
     */
    public final void removeCrecheCategories() {
        Preference prefMessage = screen.findPreference("PREF_SETTING_CRECHE_MESSAGES");
        Preference prefNotifications = screen.findPreference("PREF_SETTING_CRECHE_NOTIFICATIONS");

        PreferenceCategory prefCategory = (PreferenceCategory) screen.findPreference("notifications_preference_category");
        if (prefMessage != null) {
            prefCategory.removePreference(prefMessage);
        }
        if (prefNotifications != null) {
            prefCategory.removePreference(prefNotifications);
        }

    }

    /**
     * Removes the whole parent category of the current-language preference from the screen, not
     * just the preference, and only when both exist.
     */
    public final void removeLanguageCategory() {
        Preference prefCurrentLanguage = screen.findPreference("PREF_REGISTER_USER_CURRENT_LANGUAGE");
        if (prefCurrentLanguage != null) {
            PreferenceCategory prefCategory = (PreferenceCategory) prefCurrentLanguage.getParent();
            if (prefCategory != null) {
                screen.getPreferenceScreen().removePreference(prefCategory);
            }
        }
    }

    /**
     * The argument is ignored; callers pass false only to trigger a refresh. A disposed presenter
     * does nothing.
     */
    @Override
    public void setActive(boolean active) {
        if (isDisposed()) {
            return;
        }
        refreshPreferences();
    }

    /**
     * Shows progress before the request; handleDeleteResult hides it when the callback fires.
     */
    public final void deleteAccount() {
        screen.setRemoveAccountInProgress(true);
        requestAccountDeletion((s) -> handleDeleteResult((Boolean)s));
    }

    /**
     * Enqueues the call asynchronously. A successful HTTP response gives true, a non-successful
     * response gives false, and a network failure also gives false, so the callback always
     * receives a Boolean.
     */
    public final void requestAccountDeletion(ValueCallback callback) {
        Call<ResponseBody> callRemote = apiClient.deleteUserAccount();

        callRemote.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                callback.onValue(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable thrown) {
                callback.onValue(false);
            }
        });
    }

    private void handleDeleteResult(Boolean confirmation) {
        // Progress is hidden before the result is reported.
        screen.setRemoveAccountInProgress(false);
        screen.onRemoveAccountResult(confirmation);
    }

    private void keepAccount() {
        setActive(false);
    }

    private void keepAccountConfirmed() {
        setActive(false);
    }

    public void scheduleAlarmsAndRefresh() {
        // Uses the application context for scheduling, then refreshes the screen.
        NotificationScheduler.scheduleAlarms(getContext2().getApplicationContext());
        setActive(false);
    }

    public void openTimePicker() {
        screen.showTimePicker();
    }

    /**
     * Reads the old list before the update, then clears cache keys for the first old language that
     * is neither newList nor "eng", only when the old list had more than one entry: old
     * ["eng","fra"] with new "deu" clears "fra". If the updated list still has more than one
     * language and a content start date, the view marks initial sync done and a status message
     * about the download is posted.
     */
    public final void switchLanguage(String newList) {
        List<String> oldList = userProfile3.getLanguagesList();
        LanguageUtils.updateLanguagePreference(getRealm3(), userProfile3, newList);

        //clear the first old language that is neither the new one nor eng
        if (oldList.size() > 1) {
            for (String oldLang : oldList) {
                if (!oldLang.equals(newList) && !oldLang.equals("eng")) {
                        AppPreferences.LastModifiedPrefs.clearCacheKeys(getContext2(), oldLang);
                        LanguageUtils.switchLanguageAsync(getContext2(), oldLang);
                    break;
                }
            }
        }

        if (userProfile3.getLanguagesList().size() > 1 && userProfile3.getContentStartDate() != null) {
            screen.setInitialSyncDone(true);
            EventBus.getDefault().post(new StatusInfo(true, false,
                    getFormattedString(StringResources2.push_message_download_content_title_default,
                            getString2(StringResources2.app_long_name)),
                    getFormattedString(StringResources2.settings_languages_warning_download_cost_message,
                            LanguageUtils.currentLanguageName(getContext2(), newList))));
        }

        setActive(false);
    }

        /**
         * Returns early when the preference is absent. Entry values are language codes and entries
         * are display names built in the same order, so index i of each refers to the same
         * language.
         */
        public void populateLanguageList() {
        ListPreference listLanguages = (ListPreference) screen.findPreference("PREF_REGISTER_USER_CURRENT_LANGUAGE");
        if (listLanguages == null) {
            return;
        }
        List<String> languages = userProfile3.getLanguagesList();

        listLanguages.setEntryValues(languages.toArray(new String[languages.size()]));

        List<String> languageNames = new ArrayList<>();

        for (String lang : languages) {
            languageNames.add(LanguageUtils.currentLanguageName(getContext2(), lang));
        }
        listLanguages.setEntries(languageNames.toArray(new String[languageNames.size()]));
        updateLanguageSummary(listLanguages);
    }

    public void refreshPreferences() {
        // The language section appears only when more than one supported language is configured;
        // otherwise its category is removed.
        if (getContext2().getResources().getStringArray(ArrayRes.config_supported_languages).length > 1) {
            updateLanguagesPreference(); //update list of user languages
            populateLanguageList(); //update current language choices
        } else {
            removeLanguageCategory();
        }

        // Creche preferences are removed for users without a creche or when the message section is
        // disabled in configuration; otherwise their checkboxes are set from stored flags.
        if (getUserProfile().isNoCrecheUser() ||
                !getContext2().getResources().getBoolean(BooleanResources.config_enable_message_section)) {
            removeCrecheCategories();
        } else {
            updateCrecheNotifications();
            updateCrecheMessages();
        }
        // Click listeners and summaries are set again on every refresh, so repeated refreshes just
        // overwrite the same state.
        updateSnoozeTime();
        updateNotificationsPreference();
        updateSyncNotifications();
        updateNotificationTime();
        bindProfileSettings();
        bindRemoveAccount();
        updateDeveloperSettings();
        //Handle checkbox enabled when the notification is off
        updateCrecheNotificationsEnabled();
    }

    /**
     * The summary shows the display name while the value is set to the code, so the list selection
     * matches the profile.
     */
    public void updateLanguageSummary(ListPreference list) {

        list.setSummary(LanguageUtils.currentLanguageName(getContext2(),userProfile3.getCurrentLanguage()));
        list.setValue(userProfile3.getCurrentLanguage());
    }

    /**
     * No null check: the languages preference must exist and be a ListPreference.
     */
    public void updateLanguagesPreference() {
        String languages = LanguageUtils.primaryLanguage(userProfile3);
        Preference prefLanguages = screen.findPreference("PREF_REGISTER_USER_LANGUAGES");
        prefLanguages.setSummary(LanguageUtils.languageNameForSetting(getContext2(), languages));
        ((ListPreference) prefLanguages).setValue(languages);
    }

    /**
     * From API 21 the summary shows the selected entry, or the 30-minute text when nothing is
     * selected; on older versions the preference is disabled and hidden.
     */
    public void updateSnoozeTime() {
        ListPreference listSnoozeTime = (ListPreference) screen.findPreference("PREF_SETTINGS_NOTIFICATION_SNOOZE_TIME_MINUTES");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CharSequence selected;
            if ((selected = listSnoozeTime.getEntry()) == null) {
                selected = getString2(StringResources2.setting_snooze_30_minutes);
            }
            listSnoozeTime.setSummary(getFormattedString(StringResources2.settings_notifications_snooze_summary, selected));
        } else {
            listSnoozeTime.setEnabled(false);
            listSnoozeTime.setVisible(false);
        }
    }

    /**
     * Skips silently when the checkbox was removed from the screen.
     */
    public final void updateCrecheNotifications() {
        boolean isOn = AppPreferences.SettingsPrefs.isCrecheNotifications(getContext2());

        TwoStatePreference cbPref = (CheckBoxPreference) screen.findPreference("PREF_SETTING_CRECHE_NOTIFICATIONS");
        if (cbPref != null) {
            cbPref.setChecked(isOn);
        }
    }

    public final void updateCrecheMessages() {
        boolean isOn = AppPreferences.SettingsPrefs.isCrecheMessages(getContext2());

        TwoStatePreference cbPref = (CheckBoxPreference) screen.findPreference("PREF_SETTING_CRECHE_MESSAGES");
        if (cbPref != null) {
            cbPref.setChecked(isOn);
        }
    }

    /**
     * No null check: this checkbox must always be on the screen.
     */
    public final void updateNotificationsPreference() {
        boolean isOn = AppPreferences.SettingsPrefs.isNotifications(getContext2());
        ((CheckBoxPreference)screen.findPreference("PREF_SETTING_NOTIFICATIONS")).setChecked(isOn);
    }

    public final void updateSyncNotifications() {
        boolean isOn = AppPreferences.SettingsPrefs.isSyncNotifications(getContext2());

        TwoStatePreference cbPref = (CheckBoxPreference) screen.findPreference("PREF_SETTING_SYNC_NOTIFICATIONS");
        if (cbPref != null) {
            cbPref.setChecked(isOn);
        }
    }

    /**
     * Goes straight to the connectivity check and deletion without the two confirmation dialogs.
     */
    public void onDeleteAccount() {
        removeAccount();
    }

    /**
     * The listener is set on each refresh and routes clicks to the static openProfile.
     */
    public final void bindProfileSettings() {
        screen.findPreference("PREF_PROFILE_SETTINGS").setOnPreferenceClickListener((preference) -> openProfile(preference));
    }

    /**
     * Clicking opens the first of the two removal confirmations.
     */
    public final void bindRemoveAccount() {
        screen.findPreference("PREF_PROFILE_REMOVE_ACCOUNT").setOnPreferenceClickListener((preference) -> onRemoveAccountClick(preference));
    }

    /**
     * A null or empty stored time shows the default text; otherwise the stored time is formatted
     * into the summary.
     */
    public void updateNotificationTime() {
        Preference prefNotificationTime = screen.findPreference("PREF_SETTING_ACTIVITY_NOTIFICATION_TIME");
        String activityTime = AppPreferences.SettingsPrefs.getActivityNotificationTime(getContext2());
        if (TextUtils.isEmpty(activityTime)) {
            prefNotificationTime.setSummary(getString2(StringResources2.settings_notification_time_default));
        } else {
            prefNotificationTime.setSummary(getFormattedString(StringResources2.settings_notification_time_set, activityTime));
        }
    }

    /**
     * Visible only for super users, with its checked state from the stored flag; others get it
     * hidden.
     */
    public final void updateDeveloperSettings() {
        CheckBoxPreference cbDeveloper = (CheckBoxPreference) screen.findPreference("PREF_DEVELOPER_SETTINGS");
        if (userProfile3.isSuperUser()) {
            cbDeveloper.setVisible(true);
            cbDeveloper.setChecked(AppPreferences.SettingsPrefs.isDeveloperSettings(getContext2()));
        } else {
            cbDeveloper.setVisible(false);
        }
    }

    /**
     * Enabled only while creche messages and general notifications are both on; skipped when the
     * checkbox is absent.
     */
    public final void updateCrecheNotificationsEnabled() {
        boolean actNotificationsOn = AppPreferences.SettingsPrefs.isCrecheMessages(getContext2());
        boolean crecheNotificationsOn = AppPreferences.SettingsPrefs.isNotifications(getContext2());

        Preference cbPref = screen.findPreference("PREF_SETTING_CRECHE_NOTIFICATIONS");
        if (cbPref != null) {
            cbPref.setEnabled(actNotificationsOn && crecheNotificationsOn);
        }
    }

}
