/*
 * Declares the calls a presenter makes to fill the profile screen. Each section has its own text
 * setters and a visibility flag. The children list is emptied by clearChildren and grown by
 * addChild. The module chooser is filled by one call, and two calls open the phone and crèche edit
 * dialogs.
 */
package ui.profile;

import java.util.List;

import app.ui.base.ScreenView;

/**
 * The profile screen as its presenter fills it: the user's details, location, crèche, children
 * and module, and the dialogs that edit them.
 */
public interface UserProfileView extends ScreenView {
    void setUserFullName(String userFullName);

    void setPhoneNumber(String phoneNumberString);

    /**
     * Takes whether the number is filled in, not a colour value; the implementation chooses the
     * colour.
     */
    void setPhoneColor(boolean filled);

    void setCountryName(String countryName);

    void setUserTypeVisible(boolean visible);

    void setUserTypeDescription(String userTypeDescription);

    void setLocationVisible(boolean visible);

    void setUserArea(String area);

    void setUserProvince(String province);

    void setCrecheVisible(boolean visible);

    void setCrecheName(String crecheName);

    void setCrecheArea(String crecheArea);

    void setCrecheProvince(String crecheProvince);

    void setChildrenVisible(boolean visible);

    void setChildrenEmptyVisible(boolean visible);

    void clearChildren();

    /**
     * The int childId passed here is the same kind of key that setChildChecked takes to check a
     * row.
     */
    void addChild(int childId, String childFullName, String details, boolean male, String moduleName);

    void setChildChecked(int childId, boolean checked);

    void setModuleSectionVisible(boolean visible);

    /**
     * Ids and names come as two separate lists, and selectedId marks the chosen module.
     */
    void setModules(List<? extends Number> moduleIds, List<String> moduleNames, int selectedId);

    void showPhoneNumberDialog();

    void showCrecheDialog();
}
