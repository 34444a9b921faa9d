/*
 * Holds the user registration form as an observable bean for data binding. Each bound setter
 * stores its value and notifies the property id the layout watches. Some ids differ from the field
 * names: countryName notifies country, type notifies selectedOption and usesCreche notifies
 * crecheUsed. The matching getters getCountry, getSelectedOption and isCrecheUsed exist so the
 * binding can read those properties. setCountryCode and setOtherType store their value without any
 * notification.
 */
package app.register;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import app.resources2.BR;

/**
 * The user page's form: names, phone, country, user type (with a custom type) and crèche usage.
 */
public class RegisterViewModel extends BaseObservable {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String countryName;
    public String countryCode;
    /** 1..5 as offered on the page, 99 for a custom type, 0 while unset. */
    public int type;
    public String otherType;
    public int otherTypeCount;
    public boolean usesCreche;
    public boolean optionsShown;
    public String buttonText;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        notifyPropertyChanged(BR.firstName);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(BR.lastName);
    }

    /** "First Last", or whichever of the two is set. */
    public String getName() {
        // TextUtils.isEmpty treats null and "" alike. For example, first "Ann" with last null
        // gives "Ann", and first "" with last "Lee" gives "Lee". When both are empty, lastName is
        // returned as it is, null or "".
        if (TextUtils.isEmpty(firstName)) {
            return lastName;
        }
        return TextUtils.isEmpty(lastName) ? firstName : firstName + " " + lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        notifyPropertyChanged(BR.phoneNumber);
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountry() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
        // Notifies country rather than countryName, so a layout must bind to getCountry to see the
        // change.
        notifyPropertyChanged(BR.country);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getType() {
        return type;
    }

    public int getSelectedOption() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // The binding reads this value as selectedOption, through getSelectedOption.
        notifyPropertyChanged(BR.selectedOption);
    }

    public void resetType(int type) {
        // Delegates to setType, so it stores the type and notifies selectedOption in exactly the
        // same way.
        setType(type);
    }

    public String getOtherType() {
        return otherType;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

    public int getOtherTypeCount() {
        return otherTypeCount;
    }

    public boolean usesCreche() {
        return usesCreche;
    }

    public boolean isCrecheUsed() {
        return usesCreche;
    }

    public void setUsesCreche(boolean usesCreche) {
        this.usesCreche = usesCreche;
        // Notifies crecheUsed, which the layout reads through isCrecheUsed.
        notifyPropertyChanged(BR.crecheUsed);
    }

    public boolean isOptionsShown() {
        return optionsShown;
    }

    public void setOptionsShown(boolean optionsShown) {
        this.optionsShown = optionsShown;
        notifyPropertyChanged(BR.optionsShown);
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(BR.buttonText);
    }
}
