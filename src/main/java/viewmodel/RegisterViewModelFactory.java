/*
 * Builds a fresh RegisterViewModel for the user page by copying the profile's personal fields and
 * adding two display settings that the caller supplies.
 */
package viewmodel;

import android.content.Context;

import app.register.RegisterViewModel;

import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Fills the user page's form from the stored profile.
 */
public class RegisterViewModelFactory {

    /**
     * Every profile getter is called without a null check, so profile must not be null.
     * showOptions and buttonText come from the caller, not from the profile, and each call returns
     * a new form.
     */
    public RegisterViewModel create(Context context, UserProfile profile, boolean showOptions, String buttonText) {
        RegisterViewModel form = new RegisterViewModel();
        form.setFirstName(profile.getFirstName());
        form.setLastName(profile.getLastName());
        form.setPhoneNumber(profile.getPhoneNumber());
        form.setCountryName(profile.getCountryName());
        form.setCountryCode(profile.getCountryCode());
        form.setType(profile.getType());
        form.setOtherType(profile.getOtherType());
        form.setUsesCreche(profile.isUsingCreche());
        form.setOptionsShown(showOptions);
        form.setButtonText(buttonText);
        return form;
    }
}
