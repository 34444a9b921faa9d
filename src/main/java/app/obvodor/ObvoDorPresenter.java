/*
 * Drives a screen for entering children: it keeps a list of editable ChildFormData forms, edits
 * them through dialogs, validates them and writes them to the user profile. The list comes from
 * the constructor or, if that was null, is built from the stored profile on first activation.
 * renumberChildren keeps each form's moduleId equal to its list index, which the setXAt methods
 * rely on when they index the list. Continuing runs validateChildren and then saveAndFinish, which
 * replaces the stored children and then either sends the profile to the server and closes the
 * view, or calls the caller's callback. hasChildChanges compares forms with stored children by
 * position to decide whether leaving needs a discard prompt.
 */
package app.obvodor;

import android.app.DatePickerDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.DatePicker;

import app.host.HostActivity;

import app.child.ChildFormData;
import app.child.ChildFormMapper;

import app.dialog.TextInputDialog;

import app.cancel.ImageCallback;

import app.content3.ProfileChildren;

import app.prefs.AppPreferences;

import app.ui.base.BasePresenter;

import app.util2.CollectionUtils;

import app.resources2.ArrayRes;
import app.resources2.BooleanResources;
import resources.StringResources;

import app.register.RegisterCallbacks;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.data.model.user.Child;

import app.dialog.AlertDialogBuilder;

public class ObvoDorPresenter extends BasePresenter {
    /**
     * Module ids read from an integer array resource; entry 0 is the module that hasChildChanges
     * compares against the "first in module" flag.
     */
    public List<Integer> moduleIds;
    /**
     * Editable forms in display order; a form's moduleId is kept equal to its index here.
     */
    public List<ChildFormData> children;
    public ChildFormMapper childFactory;
    public TextInputDialog inputDialogHelper;
    public HostActivity context2;
    /**
     * When true, saveAndFinish sends the profile to the server and closes the view; when false it
     * hands control to the caller's callback.
     */
    public boolean saveToServer = false;
    /**
     * Read from a boolean resource; when false, a child without a birth date still counts as
     * valid.
     */
    public boolean birthDateRequired;
    /**
     * Read from a boolean resource; when false, validateChildren reports success without checking
     * any child.
     */
    public boolean nameRequired;
    /**
     * Formats stored birth dates as a two-digit day, the full month name and a four-digit year,
     * with UK locale month names.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.UK);

    public RegisterChildView view;

    public ObvoDorPresenter(HostActivity context, RegisterChildView view, List<ChildFormData> children, boolean saveToServer) {
        super(context, view);
        this.context2 = context;
        birthDateRequired = context.getResources().getBoolean(BooleanResources.config_get_child_birth_date);
        nameRequired = context.getResources().getBoolean(BooleanResources.config_get_child_name);
        childFactory = new ChildFormMapper(birthDateRequired);
        this.saveToServer = saveToServer;
        this.view = view;
        inputDialogHelper = new TextInputDialog();
        this.children = children;
        moduleIds = CollectionUtils.toIntegerList(getContext2().getResources().getIntArray(ArrayRes.module_ids));
    }

    /**
     * Returns at once once disposed. Otherwise it builds the list from the profile only when the
     * constructor got null, so a list passed in is kept across activations, then refreshes the add
     * button and renumbers, which also pushes the list to the view.
     */
    @Override
    public void setActive(boolean active) {
        if (isDisposed()) return;
        if (children == null) this.children = childFactory.fromProfile(getUserProfile(), moduleIds);
        updateAddButton();
        renumberChildren();
    }

    public List<ChildFormData> getChildren2() {
        return children;
    }

    /**
     * Both names must be non-empty; the birth date is checked only when birthDateRequired is true.
     */
    public boolean isChildValid(ChildFormData child) {
        return !TextUtils.isEmpty(child.getFirstName())
                && !TextUtils.isEmpty(child.getLastName())
                && (child.getBirthdate() != null || !birthDateRequired);
    }

    /**
     * The new form lands at index children.size(), the value passed as its first argument, so it
     * needs no renumbering. It is marked dirty and passed the profile's last name before being
     * shown with focus.
     */
    public void addChild() {
        ChildFormData child = childFactory.createForm(children.size(), moduleIds, getUserProfile().getLastName());
        child.setDirty(true);
        children.add(child);
        view.onChildAdded(child, true);
        updateAddButton();
    }

    /**
     * Returns true only when a dialog was shown; closing then waits for the positive button. With
     * displayDialog false it returns false without checking for changes.
     */
    public boolean confirmDiscardChanges(boolean displayDialog) {
        boolean changes = false;
        if (displayDialog && hasChildChanges()) {
            changes = true;

            new AlertDialogBuilder(getContext2(), StringResources.discard_changes)
                    .setPositiveText(StringResources.yes)
                    .setNegativeText(StringResources.no)
                    .setOnPositive(() -> closeView())
                    .show();
        }
        return changes;
    }

    private void closeView() {
        view.close();
    }

    /**
     * Any difference in count counts as a change. Otherwise each form is compared with the stored
     * child at the same position, and the first difference returns true.
     */
    public final boolean hasChildChanges() {
        if (children.size() != getUserProfile().getChildren().size()) return true;
        if (children.size() > 0) {
            List<Child> realmChildren = getUserProfile().getChildren();

            for (ChildFormData child : children) {
                boolean changed = false;
                Child oldChild = realmChildren.get(children.indexOf(child));
                // Equal references, including both null, mean no change; otherwise one null, or
                // unequal dates, is a change.
                boolean difDate = oldChild.getBirthdate() != child.getBirthdate() && (oldChild.getBirthdate() == null || child.getBirthdate() == null || !child.getBirthdate().equals(oldChild.getBirthdate()));
                // Unchanged only when a first module is set and it matches the child's "first in module" flag
                boolean difMod = true;
                int oldModuleId = oldChild.getFirstModule();
                // Example: if moduleIds starts with 5, a stored first module of 5 with the flag
                // set, or of 8 with the flag cleared, counts as unchanged; a stored -1 always
                // counts as changed.
                if (oldModuleId != -1 && ((child.isFirstInModule() && oldModuleId == moduleIds.get(0))
                        || (!child.isFirstInModule() && oldModuleId != moduleIds.get(0)))) difMod = false;

                if (!TextUtils.equals(child.getFirstName(), oldChild.getFirstName()) ||
                        !TextUtils.equals(child.getLastName(), oldChild.getLastName()) ||
                        difDate ||
                        difMod ||
                        child.getGender() != oldChild.getGender()) {
                    changed = true;
                }

                if (changed) return true;
            }
        }

        return false;
    }

    /**
     * The argument is used as a list index, which equals moduleId after renumbering. The picker
     * opens on the current birth date, or today if none is set, and its maximum is now, so future
     * dates cannot be picked.
     */
    public void showBirthDatePicker(final int moduleId) {
        final ChildFormData child = children.get(moduleId);
        Calendar c = Calendar.getInstance();
        if (child.getBirthdate() != null) {
            c.setTime(child.getBirthdate());
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext2(), (datePicker, year, month, day) -> onBirthDateSet(moduleId, datePicker, year, month, day), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

    /**
     * Saves and finishes only when validation reports true; a false result leaves the screen as it
     * is.
     */
    public void checkChildrenBeforeContinue(RegisterCallbacks function) {
        validateChildren(isValid -> finishIfValid(function, isValid)
        );
    }

    /**
     * The name is trimmed first so a name made only of spaces gets the unnamed message instead of
     * a blank name.
     */
    public void confirmDeleteChild(ChildFormData child) {
        String fullName = child.getFullName();
        if (fullName != null) fullName = fullName.trim();

        String dialogMessage;
        if (TextUtils.isEmpty(fullName)) {
            dialogMessage = getString2(StringResources.register_child_delete_message);
        } else {
            dialogMessage = getFormattedString(StringResources.register_child_delete_message_named, fullName);
        }

        new AlertDialogBuilder(getContext2(), dialogMessage)
                .setTitle(StringResources.register_child_remove)
                .setNegativeText(StringResources.cancel)
                .setPositiveText(StringResources.yes)
                .setOnPositive(() -> onRemoveConfirmed(child))
                .show();
    }

    private void onRemoveConfirmed(ChildFormData child) {
        removeChild(child);
    }

    /**
     * Opens a one-line dialog filled with the current first name, with word capitalisation. The
     * entered text is written through the form's moduleId read when the dialog closes, so a
     * renumber while it is open still targets this form.
     */
    public void editFirstName(final ChildFormData child) {
        inputDialogHelper.createDialog(
                getContext2(),
                getString2(StringResources.register_child_first_name),
                child.getFirstName(),
                InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                -1, -1, false,
                input -> onFirstNameEntered(child, input)).show();
    }

    public void editLastName(final ChildFormData child) {
        inputDialogHelper.createDialog(
                getContext2(),
                getString2(StringResources.register_child_last_name),
                child.getLastName(),
                InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                -1, -1, false,
                input -> onLastNameEntered(child, input)).show();
    }

    private void onFirstNameEntered(ChildFormData child, String input) {
        setFirstNameAt(child.getModuleId(), input);
    }

    private void onLastNameEntered(ChildFormData child, String input) {
        setLastNameAt(child.getModuleId(), input);
    }

    /**
     * Calendar.getInstance starts at the current moment and set changes only year, month and day,
     * so the stored date keeps the current time of day. Month is zero-based in both the picker
     * callback and Calendar.
     */
    private void onBirthDateSet(int moduleId, DatePicker datePicker, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        setBirthDateAt(moduleId, c.getTime());
    }

    private void finishIfValid(RegisterCallbacks function, boolean isValid) {
        if (isValid) saveAndFinish(function);
    }

    /**
     * A true flag stores gender 0 and false stores gender 1.
     */
    public void setChildSelectedAt(int moduleId, boolean enabled) {
        children.get(moduleId).setGender(enabled ? 0 : 1);
    }

    public void setChildEnabledAt(int moduleId, boolean enabled) {
        children.get(moduleId).setFirstInModule(enabled);
    }

    public void setFirstNameAt(int moduleId, String name) {
        children.get(moduleId).setFirstName(name);
    }

    public void setLastNameAt(int moduleId, String lastName) {
        children.get(moduleId).setLastName(lastName);
    }

    /**
     * Exactly one result is delivered. An invalid child shows its dialog and reports false. An
     * empty list passes the validity check, so it falls through to a dialog whose buttons report
     * the result. Otherwise, including when names are not required, it reports true.
     */
    public final void validateChildren(final ImageCallback onFinished) {
        if (nameRequired) {
            if (!allChildrenValid(children)) {
                showIncorrectChildDialog(findInvalidChild(children));
                onFinished.onResult(false);
                return;
            } else if (children.isEmpty()) {
                showEmptyChildDialog(onFinished);
                return;
            }
        }
        onFinished.onResult(true);
    }

    public boolean allChildrenValid(List<ChildFormData> children) {
        return findInvalidChild(children) == null;
    }

    @Override
    public void stop() {
        super.stop();
    }

    /**
     * Returns the first form that fails isChildValid in list order, or null when all pass or the
     * list is empty.
     */
    public ChildFormData findInvalidChild(List<ChildFormData> children) {
        for (ChildFormData child : children) {
            if (!isChildValid(child)) return child;
        }

        return null;
    }

    /**
     * Continue reports true and cancel reports false to the same callback.
     */
    public final void showEmptyChildDialog(final ImageCallback onFinished) {
        new AlertDialogBuilder(getContext2(), getString2(StringResources.register_child_empty_msg))
                .setOnPositive(() -> confirmAccept(onFinished))
                .setOnNegative(() -> confirmReject(onFinished))
                .setPositiveText(StringResources.do_continue)
                .setNegativeText(StringResources.cancel).setCancelable(true).setTitle(StringResources.register_child_empty_title).show();
    }

    public static void confirmAccept(ImageCallback onConfirm) {
        onConfirm.onResult(true);
    }

    public static void confirmReject(ImageCallback onConfirm) {
        onConfirm.onResult(false);
    }

    public final void showIncorrectChildDialog(ChildFormData child) {
        String message = buildIncorrectMessage(child);

        new AlertDialogBuilder(getContext2(), message)
                .setTitle(StringResources.register_child_incorrect_title)
                .setCancelable(false).show();
    }

    /**
     * Example: with first name empty and last name empty but a non-empty full name, the first-name
     * message gets the default child label. With only the last name empty it names the full name.
     * When both names are set it uses the general message with the full name.
     */
    public final String buildIncorrectMessage(ChildFormData child) {
        String message;
        if (child == null || TextUtils.isEmpty(child.getFullName())) {
            message = getString2(StringResources.register_child_incorrect_msg_all);
        } else {
            if (TextUtils.isEmpty(child.getFirstName())) {
                message = getFormattedString(StringResources.register_child_incorrect_msg_firstname, nameOrDefault(child.getLastName()));
            } else if (TextUtils.isEmpty(child.getLastName())) {
                message = getFormattedString(StringResources.register_child_incorrect_msg_lastname, child.getFullName());
            } else {
                message = getFormattedString(StringResources.register_child_incorrect_msg, child.getFullName());
            }
        }
        return message;
    }

    /**
     * A null or empty name is replaced by the localized child label.
     */
    public final String nameOrDefault(String name) {
        if (name == null || name.isEmpty()) return context2.getString(StringResources.child);
        else return name;
    }

    /**
     * Stores both the Date and its formatted text so the two stay in step.
     */
    public final void setBirthDateAt(int moduleId, Date date) {
        children.get(moduleId).setBirthdate(date);
        children.get(moduleId).setBirthdateText(dateFormat.format(date));
    }

    /**
     * Children are written to the local store and the registration phase is set before either
     * branch, so both paths leave the profile saved.
     */
    public final void saveAndFinish(RegisterCallbacks onSuccess) {
        saveChildren();
        AppPreferences.RegistrationPrefs.setRegistrationPhase(getContext2(), "REGISTRATION_FINISHED");

        if (saveToServer) {
            UserProfileSender sender = new UserProfileSender(getContext2());
            sender.saveUserProfileAtServerIfDirty(getRealm3(), getContext2());
            view.close();
        } else {
            onSuccess.proceed();
        }
    }

    /**
     * The view is told before the form leaves the list. Renumbering afterwards closes the gap. For
     * example, after removing index 1 of three, the last form becomes moduleId 1, so later setXAt
     * calls still reach it.
     */
    public final void removeChild(ChildFormData child) {
        view.onChildRemoved(child, true);
        children.remove(child);
        updateAddButton();
        renumberChildren();
    }

    /**
     * The label reads "add child" for an empty list and "add another child" otherwise; the button
     * always stays visible.
     */
    public final void updateAddButton() {
        String buttonText = getContext2().getString((children.size() == 0) ?
                StringResources.add_child :
                StringResources.add_another_child);

        view.setAddButtonText(buttonText, true);
    }

    /**
     * Assigns 0, 1, 2 … in list order, then redraws the whole list.
     */
    public final void renumberChildren() {
        int newModuleId = 0;
        for (ChildFormData child : children) {
            child.setModuleId(newModuleId);
            newModuleId++;
        }
        view.showChildren(children);
    }

    /**
     * Clears all stored children first and saves each converted form in list order, so the stored
     * order follows the on-screen order.
     */
    public final void saveChildren() {
        ProfileChildren.clearChildren(getRealm3(), getUserProfile());
        for (ChildFormData child : children) {
            ProfileChildren.saveChild(getRealm3(), getUserProfile(), childFactory.toChild(child, moduleIds));
        }
    }
}
