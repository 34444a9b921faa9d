package app.child;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Converts between the domain model (UserProfile / Child)
 * and the form layer (ChildFormData).
 */
public class ChildFormMapper {

    // ── Fields ────────────────────────────────────────────────────────────────

    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.UK);

    /** Value applied to the editable flag of each form built from a child. */
    public boolean editable;

    // ── Constructor ───────────────────────────────────────────────────────────

    public ChildFormMapper(boolean editable) {
        this.editable = editable;
    }

    // ── Domain → Form ─────────────────────────────────────────────────────────

    /**
     * Converts the children of a UserProfile to a list of ChildFormData.
     *
     * @param moduleLinks module IDs list
     * @return a mutable list, never null
     */
    public List fromProfile(UserProfile userProfile, List moduleLinks) {

        List forms = new ArrayList<>();

        // getChildren() must not return null.
        for (Child child : userProfile.getChildren()) {
            // forms.size() before the add equals this child's index, so positions run 0, 1, 2 and
            // so on.
            ChildFormData childForm = fromChild(child, forms.size(), moduleLinks);
            forms.add(childForm);
        }

        return forms;
    }

    public ChildFormData createForm(int module, List moduleLinks, String lastName) {

        ChildFormData form = new ChildFormData();
        form.setModuleId(module);

        // Pre-fill the last name, or leave it empty
        form.setLastName(TextUtils.isEmpty(lastName) ? "" : lastName);

        // Flag whether more than one module exists
        boolean hasMultipleModules = moduleLinks.size() > 1;
        form.setMultipleModules(hasMultipleModules);

        return form;
    }



    // ── Form → Domain ────────────────────────────────────────────────────────

    /**
     * Creates a new Child domain object from form data.
     *
     * <p>The dirty flag of the new child is set to true.
     *
     * @param form        the completed form data
     * @param moduleLinks module IDs list; used to resolve the selected module position
     * @return a new Child model
     */
    public Child toChild(ChildFormData form, List moduleLinks) {

        Child child = new Child();
        child.setFirstName(form.getFirstName());
        child.setLastName(form.getLastName());

        // Resolve the module position to the actual module ID.
        if (moduleLinks.size() < 2) {
            // moduleLinks needs at least one entry, or get(0) throws. With a single entry,
            // firstInModule is ignored.
            child.setModule((Integer) moduleLinks.get(0));
        } else {
            // Only the first two entries can ever be chosen; any later ones are never used.
            int selectedIndex = form.isFirstInModule() ? 0 : 1;
            child.setModule((Integer) moduleLinks.get(selectedIndex));
        }

        // A null birthdate leaves the Child's own default in place.
        if (form.getBirthdate() != null) {
            child.setBirthdate(form.getBirthdate());
        }

        child.setGender(form.getGender());

        // Mark as dirty.
        child.setDirty(true);

        return child;
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    /**
     * Converts a single Child domain object to a ChildFormData instance.
     *
     * @param child       the child from the user profile
     * @param position    index in the form list, stored as the form's moduleId
     * @param moduleLinks module IDs list
     * @return a populated ChildFormData
     */
    public final ChildFormData fromChild(Child child, int position, List moduleLinks) {

        ChildFormData form = new ChildFormData();
        // The list position, not a module id, is stored here.
        form.setModuleId(position);
        form.setFirstName(child.getFirstName());
        form.setLastName(child.getLastName());
        form.setGender(child.getGender());
        form.setEditable(editable);

        // Set the Date object (may be null for children without a recorded birthdate).
        form.setBirthdate(child.getBirthdate());

        // Set the pre-formatted display string.
        if (child.getBirthdate() != null) {
            // Pattern "dd MMMM yyyy" gives a two-digit day, the full English month name from
            // Locale.UK, and a four-digit year.
            form.setBirthdateText(dateFormat.format(child.getBirthdate()));
        }

        // A child without a first module counts as being in the first module.
        int childModuleId = child.getFirstModule();
        // For moduleLinks [4, 7], a first module of 7 gives index 1, so the flag is false. 9 is
        // not found and gives -1, also false. -1 gives 0, so the flag is true.
        int modulePosition = childModuleId != -1
                ? moduleLinks.indexOf(childModuleId)
                : 0;
        form.setFirstInModule(modulePosition == 0);

        form.setMultipleModules(moduleLinks.size() > 1);
        // Forms built from existing children also start dirty.
        form.setDirty(true);

        return form;
    }
}
