/*
 * Drives a registration and profile-edit form held in a RegisterViewModel. Text-input dialogs and
 * searchable list dialogs write their results back into the form. When the user continues, the
 * form is validated, copied into the stored UserProfile through the getRealm3 handle, and sent
 * with UserProfileSender. setActive builds the form from the profile when none was passed in and
 * publishes it to the view. Most methods dereference form directly, so setActive must run first
 * whenever the constructor received a null form.
 */
package app.player.view;

import android.content.Context;
import android.text.TextUtils;

import java.util.Objects;

import app.host.HostActivity;

import app.dialog.AlertDialogBuilder;

import app.ui.base.BasePresenter;

import app.dialog.TextInputDialog;

import loader.SettingsSync;
import loader.UploadTask;

import app.logging.AppLogger;

import app.register.RegisterCallbacks;

import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.dialog2.ListDialogPresenter;
import app.dialog2.SearchDialogBuilder;

import app.prefs.AppPreferences;

import app.content3.ProfileChildren;
import app.content3.UserProfileHelper;

import app.radio.RadioItem;

import app.resources2.BooleanResources;
import resources.StringResources;

import app.util2.AppSchemaFlags;

import app.register.RegisterViewModel;
import viewmodel.RegisterViewModelFactory;

public class RegisterUserPresenter extends BasePresenter {
    public final Context appContext;
    public final RegisterViewModelFactory formFactory;
    /**
     * May be null after construction; setActive fills it from the factory, and every other method
     * assumes it is set.
     */
    public RegisterViewModel form;
    /**
     * Set to 99 and passed to form.resetType whenever a new free-text type is chosen; 99 is also
     * one of the types setUserType treats as having content.
     */
    public int defaultUserType;
    /**
     * Picks the save button text, whether creche apps default usesCreche to true, and whether
     * saving returns to the player or advances the registration phase.
     */
    public boolean existingUser;
    public final AppSchemaFlags connectionChecker;
    public final PlayerView mvpView;
    public final boolean showLocation;
    public final TextInputDialog textInputDialog;
    public static final Companion Companion = new Companion();

    public RegisterUserPresenter(HostActivity context, PlayerView mvpView, RegisterViewModel form, boolean existingUser, boolean showLocation) {
        super(context, mvpView);
        this.defaultUserType = 99;
        this.appContext = context;
        this.formFactory = new RegisterViewModelFactory();
        this.existingUser = existingUser;
        this.showLocation = showLocation;
        this.mvpView = mvpView;
        this.connectionChecker = new AppSchemaFlags(context);
        this.form = form;
        this.textInputDialog = new TextInputDialog();
    }

    /**
     * Only the country code and name travel into the picker; no other Location field is set.
     */
    public final Location buildLocation() {
        Location location = new Location();
        location.setCountryCode(form.getCountryCode());
        location.setCountryName(form.getCountryName());
        return location;
    }

    public final void setLocation(Location location) {
        form.setCountryName(location.getCountryName());
        form.setCountryCode(location.getCountryCode());
    }

    public final void showCountryPicker() {
        Context context = appContext;
        Location locationForCountry = buildLocation();
        // The same loader instance is captured by the selection callback, so the picked position
        // is resolved against the results this dialog showed.
        UploadTask countryDataLoader = new UploadTask(context, locationForCountry);
        String error = appContext.getResources().getString(StringResources.warning_country);
        String emptyText = getString2(StringResources.warning_country_empty);
        String title = getString2(StringResources.select_country);

        Context dialogContext = getContext2();
        ListDialogPresenter panelController = new ListDialogPresenter();
        new SearchDialogBuilder(dialogContext, panelController, countryDataLoader, position -> onCountryLocationChosen(position, countryDataLoader))
                .setQuery(title).setDismissOnSelect(true).setInitialQuery(error).setSuffix(getString2(StringResources.error_fetching_items_default))
                .setEmptyText(emptyText)
                .buildAndShow();
    }

    public final void onCountryClicked() {
        showCountryPicker();
    }

    public final void showPhonePrompt() {
        TextInputDialog dialog = textInputDialog;
        Context context = getContext2();
        String title = getString2(StringResources.register_phone_number);
        // The current phone number pre-fills the dialog, and the confirmed text is stored
        // unchecked; length and leading-zero rules apply only in validatePhone.
        dialog.createDialog(context, title, form.getPhoneNumber(), 3, -1, 10, false, text -> setPhoneNumber(text)).show();
    }

    public final void showFirstNamePrompt() {
        TextInputDialog dialog = textInputDialog;
        Context context = getContext2();
        String title = getString2(StringResources.register_your_first_name);
        dialog.createDialog(context, title, form.getFirstName(), 8288, -1, -1, false, text -> setFirstName(text)).show();
    }

    public final void showLastNamePrompt() {
        TextInputDialog dialog = textInputDialog;
        Context context = getContext2();
        String title = getString2(StringResources.register_your_last_name);
        dialog.createDialog(context, title, form.getLastName(), 8288, -1, -1, false, text -> setLastName(text)).show();
    }

    /**
     * Only calls setOtherType when the picked title differs from the current one, so reselecting
     * the same entry keeps the existing numeric type instead of resetting it to 99.
     */
    public final void onUserTypeChosen(int id, ListDialogPresenter listDialogPresenter) {
        RadioItem item = listDialogPresenter.findItemById(id);
        String title = item.getTitle();
        if (!Objects.equals(title, form.getOtherType())) {
            setOtherType(title);
        }
    }

    /**
     * Choosing any new free-text type always resets the numeric type to defaultUserType,
     * overriding an earlier setUserType call.
     */
    public final void setOtherType(String otherType) {
        form.setOtherType(otherType);
        form.resetType(defaultUserType);
    }

    public final void setCrecheFlag(boolean usesCreche) {
        form.setUsesCreche(usesCreche);
    }

    public final void showUserTypeDialog() {
        showUserTypePicker(new ListDialogPresenter(), new SettingsSync(appContext));
    }

    /**
     * Compares the stored profile with the form field by field and returns at the first
     * difference. TextUtils.equals treats two nulls as equal, so an unset field that is still
     * unset counts as unchanged. The country code is not compared, only the country name.
     */
    public final boolean hasUnsavedChanges() {
        if (!TextUtils.equals(getUserProfile().getFirstName(), form.getFirstName())) {
            return true;
        }
        if (!TextUtils.equals(getUserProfile().getLastName(), form.getLastName())) {
            return true;
        }
        if (!TextUtils.equals(getUserProfile().getPhoneNumber(), form.getPhoneNumber())) {
            return true;
        }
        if (!TextUtils.equals(getUserProfile().getOtherType(), form.getOtherType())) {
            return true;
        }
        if (!TextUtils.equals(getUserProfile().getCountryName(), form.getCountryName())) {
            return true;
        }
        return getUserProfile().getType() != form.getType();
    }

    /**
     * Only a new user in a creche app gets true unconditionally; in every other case the form's
     * current value is kept.
     */
    public final boolean shouldShowCreche() {
        boolean showCreche;
        if (connectionChecker.isCrecheApp()) {
            if (existingUser) {
                showCreche = form.usesCreche();
            } else {
                showCreche = true;
            }
        } else {
            showCreche = form.usesCreche();
        }
        return showCreche;
    }

    public final RegisterViewModel getForm() {
        return form;
    }

    public final boolean hasNames() {
        return !TextUtils.isEmpty(form.getFirstName()) && !TextUtils.isEmpty(form.getLastName());
    }

    /**
     * Returns the first problem in a fixed order (names, phone, type, country) as a display
     * string, or null when nothing is reported.
     */
    public final String validateInput() {
        if (!hasNames()) {
            // The first name is checked before the last, so when both are empty only the
            // first-name message is returned.
            return TextUtils.isEmpty(form.getFirstName()) ? getString2(StringResources.message_register_user_fill_in_first_name) : TextUtils.isEmpty(form.getLastName()) ? getString2(StringResources.message_register_user_fill_in_last_name) : getString2(StringResources.message_register_user_fill_in_fields);
        }

        String phoneError = validatePhone();
        if (phoneError != null) {
            return phoneError;
        }
        // Type 0 means no type chosen; it is reported only when one of the two boolean resources
        // enables the warning.
        if (form.getType() == 0) {
            if (getContext2().getResources().getBoolean(BooleanResources.warning_register_user_type)) {
                return getString2(StringResources.warning_register_user_type_unset);
            }
            if (getContext2().getResources().getBoolean(BooleanResources.warning_register_user_type_singakwenza)) {
                return getString2(StringResources.warning_register_user_type_unset_singakwenza);
            }
        }
        if (form.getCountryName() == null && getContext2().getResources().getBoolean(BooleanResources.config_show_location_country)) {
            return getString2(StringResources.warning_register_user_country_unset_singakwenza);
        }
        return null;
    }

    /**
     * An empty number is accepted. A number such as "12345" returns the length message with 5. A
     * number with 10 or more characters must start with '0', so "0821234567" passes and
     * "8821234567" gets the zero message. There is no upper length or digit check here.
     */
    public final String validatePhone() {
        if (TextUtils.isEmpty(form.getPhoneNumber())) {
            return null;
        }
        if (form.getPhoneNumber().length() < 10) {
            return getFormattedString(StringResources.message_register_user_phone_length, Integer.valueOf(form.getPhoneNumber().length()));
        }
        String substring = form.getPhoneNumber().substring(0, 1);
        return !Objects.equals(substring, "0") ? getString2(StringResources.message_register_user_phone_zero) : null;
    }

    /**
     * Checks the same fields as validateInput but rejects type 0 regardless of the warning
     * resources, so the two can disagree.
     */
    public final boolean isFormValid() {
        boolean hasRequiredFields = hasNames() &&
                validatePhone() == null &&
                form.getType() != 0 &&
                (!getContext2().getResources().getBoolean(BooleanResources.config_show_location_country) || form.getCountryName() != null);
        return hasRequiredFields;
    }

    public final void publishForm(RegisterViewModel formData) {
        mvpView.setPlayerState(formData);
    }

    /**
     * Returns whether a confirmation dialog was shown. The dialog appears only when the view
     * reports a change and the form differs from the profile; answering yes shows the player
     * without saving anything.
     */
    public final boolean confirmDiscard(boolean viewStateChanged) {
        boolean shown;
        if (!viewStateChanged || !hasUnsavedChanges()) {
            shown = false;
        } else {
            new AlertDialogBuilder(getContext2(), StringResources.discard_changes)
        .setPositiveText(StringResources.yes)
        .setNegativeText(StringResources.no)
        .setOnPositive(() -> mvpView.showPlayer())
        .show();
            shown = true;
        }
        return shown;
    }


    /**
     * persistProfile runs first so the stored profile already holds the form values when the
     * sender reads it from the database.
     */
    public final void saveProfile(RegisterCallbacks callback) {
        persistProfile();
        if (existingUser) {
            new UserProfileSender(getContext2()).saveUserProfileAtServerIfDirty(getRealm3(), getContext2());
            mvpView.showPlayer();
        } else {
            new UserProfileSender(getContext2()).saveUserProfileAtServerIfDirty(
                    getRealm3(),
                    getContext2()
            );
            // Records the next registration phase before navigating, so the stored phase matches
            // the screen the callback moves to.
            AppPreferences.RegistrationPrefs.setRegistrationPhase(getContext2(), "SAVE_LOCATION");
            callback.navigateNext();
        }
    }

    public final void setFirstName(String firstName) {
        form.setFirstName(firstName);
    }

    public final void setLastName(String lastName) {
        form.setLastName(lastName);
    }

    public final void setPhoneNumber(String phoneNumber) {
        form.setPhoneNumber(phoneNumber);
    }

    /**
     * Types 1 to 5 and 99 enable the view's controls and force usesCreche to true. Any other type,
     * including 0, disables the controls and leaves the creche flag unchanged. The argument is
     * returned as given.
     */
    public final int setUserType(int type) {
        form.setType(type);

        boolean hasContent = (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 99);
        mvpView.setPlaybackControls(hasContent, true);
        if (hasContent) {
            setCrecheFlag(true);
        }
        return type;
    }

    /**
     * When the form is invalid, validateInput can still return null (type 0 with both warnings
     * off), and then no dialog appears. The personal message uses the stored profile's first name,
     * not the form's.
     */
    public final void showRegisteredMessage() {
        String message;
        if (!isFormValid()) {
            message = validateInput();
        } else if (!TextUtils.isEmpty(getUserProfile().getFirstName())) {
            message = getFormattedString(StringResources.register_creche_personal_msg_done_name, getUserProfile().getFirstName(), form.getName());
        } else {
            message = getFormattedString(StringResources.register_creche_personal_msg_done, form.getName());
        }
        if (message != null) {
            new AlertDialogBuilder(getContext2(), message).show();
        }
    }

    /**
     * Writes other-type data and clears or resets related records outside the final transaction,
     * then copies the remaining form fields in one transaction.
     */
    public final void persistProfile() {
        if (form.getOtherType() != null) {
            CharSequence otherType = form.getOtherType();
            // Strip characters <= ' ' from both ends
            int startIndex = 0;
            int endIndex = otherType.length() - 1;
            boolean startFound = false;
            // Advances startIndex past characters <= ' ', then walks endIndex back. For "  Nurse "
            // (length 8), startIndex stops at 2 and endIndex at 6, giving "Nurse". An all-blank
            // string ends with startIndex past endIndex and yields "".
            while (startIndex <= endIndex) {
                boolean isWhitespace = otherType.charAt(!startFound ? startIndex : endIndex) <= ' ';
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true;
                    } else {
                        startIndex++;
                    }
                } else {
                    if (!isWhitespace) {
                        break;
                    }
                    endIndex--;
                }
            }

            String trimmedOtherType = otherType.subSequence(startIndex, endIndex + 1).toString();
            // A blank other type never overwrites the stored one.
            if (trimmedOtherType.length() > 0) {
                UserProfileHelper.setOtherType(getRealm3(), trimmedOtherType, getUserProfile());
            }
        }
        // Type 2 clears the profile's children before the main transaction.
        if (form.getType() == 2) {
            ProfileChildren.clearChildren(getRealm3(), getUserProfile());
        }
        // When the form does not use a creche, the profile's creche data is reset before
        // usesCreche is written as false below.
        if (!form.usesCreche()) {
            UserProfileHelper.resetCreche(getRealm3(), getUserProfile());
        }
        // Runs inside executeTransaction so all field writes land together; the other type is not
        // written here because the helper above already handled it.
        getRealm3().executeTransaction(db -> {
            UserProfile userProfile = getUserProfile();
            userProfile.setFirstName(form.getFirstName());
            userProfile.setLastName(form.getLastName());
            userProfile.setCountryName(form.getCountryName());
            userProfile.setCountryCode(form.getCountryCode());
            userProfile.setUsesCreche(form.usesCreche());
            userProfile.setType(form.getType());
            userProfile.setPhoneNumber(form.getPhoneNumber());
        });
    }


    /**
     * Ignores the active flag and does nothing once disposed. Otherwise it builds the form on
     * first use with button text chosen by existingUser, then recomputes the creche flag on every
     * call.
     */
    @Override
    public void setActive(boolean active) {
        if (isDisposed()) {
            return;
        }
        if (form == null) {
            String buttonText = getString2(existingUser ? StringResources.register_button_save : StringResources.do_continue);
            Objects.requireNonNull(buttonText);
            RegisterViewModelFactory registerViewModelFactory = formFactory;
            Context context = appContext;
            UserProfile userProfile = getUserProfile();
            form = registerViewModelFactory.create(context, userProfile, showLocation, buttonText);
        }
        if (form != null) {
            // Recomputed each activation, so for a new user in a creche app usesCreche returns to
            // true even if it was switched off earlier.
            form.setUsesCreche(shouldShowCreche());
        }
        RegisterViewModel registerViewModel = form;
        // Controls are enabled here only for type 1, unlike setUserType, which also enables them
        // for types 2 to 5 and 99.
        mvpView.setPlaybackControls(registerViewModel.getType() == 1, false);
        publishForm(form);
    }

    public final void onSummaryClicked() {
        showRegisteredMessage();
    }

    public final void showUserTypePicker(ListDialogPresenter listDialogPresenter, SettingsSync settingsSync) {
        String otherTypeSub;
        String typeName = getString2(StringResources.register_new_user_type_name);
        String question = getFormattedString(StringResources.register_new_user_type_name_question, typeName);
        String hint = getString2(StringResources.register_user_type_name_hint);
        // The current other type is shown unless other types exist and one is already set
        if (form.getOtherTypeCount() <= 0 || TextUtils.isEmpty(form.getOtherType())) {
            otherTypeSub = form.getOtherType();
        } else {
            otherTypeSub = null;
        }
        Context dialogContext = getContext2();

        Objects.requireNonNull(settingsSync);
        ListDialogPresenter panelController = listDialogPresenter;
        // A list pick goes through onUserTypeChosen using the same ListDialogPresenter that holds
        // the items. Typed text comes back through setCallback to setOtherType. Close and back are
        // disabled, and at most 3 matches are listed.
        new SearchDialogBuilder(dialogContext, panelController, settingsSync, position -> onUserTypeChosen(position, panelController))
        .setQuery(question).setSearchHint(hint).setSearchText(otherTypeSub)
        .setHelperText(getString2(StringResources.did_you_mean)).disableClose().disableBackButton().setMaxResults(3).setShowProgress(true).setCloseText(getString2(StringResources.register_button_save))
        .setCallback(value -> setOtherType(value))
        .setDismissOnSelect(true).setScrollToTop(true).buildAndShow();
    }

    /**
     * isFormValid and validateInput check the same fields, but validateInput only reports an unset
     * type (0) when one of the two warning flags is on. With both flags off, a type of 0 shows the
     * general fill-in-fields message and does not save.
     */
    public final void onContinue(RegisterCallbacks registerScreenNavigator) {
        AppLogger.logger.tag("userProfile").debug("onContinue");
        if (!isFormValid()) {
            String errorMsg = validateInput();
            if (errorMsg == null) {
                errorMsg = getString2(StringResources.message_register_user_fill_in_fields);
            }
            new AlertDialogBuilder(getContext2(), errorMsg).show();
            return;
        }
        // Reached only when isFormValid passed, so saveProfile never receives an incomplete form
        // from here.
        saveProfile(registerScreenNavigator);
    }

    public final void onCountrySelectionDone() {
    }

    /**
     * A null location from the loader is ignored. When the picked country equals the current one,
     * onCountrySelectionDone runs first; setLocation is applied either way.
     */
    public final void onCountryLocationChosen(int selectionIndex, UploadTask searchProvider) {
        Location selectedLocation = searchProvider.getLocation(selectionIndex);
        if (selectedLocation != null) {
            if (Objects.equals(selectedLocation.getCountryName(), form.getCountryName())) {
                onCountrySelectionDone();
            }
            setLocation(selectedLocation);
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }

}
