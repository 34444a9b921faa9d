/*
 * Gson mapping of the user profile as the server sends or receives it. Each field is bound to a
 * server key by SerializedName and is exposed through a plain getter and setter that do no checks.
 * Children, location and creche are typed with the app's model classes rather than separate server
 * types.
 */
package org.meldafen.ecdc.data.connect.object;

import io.realm.RealmList;

import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.creche.Creche;
import org.meldafen.ecdc.data.model.user.Child;

import com.google.gson.annotations.SerializedName;

public class UserProfileServerObject {
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("mobilenumber")
    private String phoneNumber;
    /**
     * Primitive fields such as this one read as 0 or false when the server omits their key, so a
     * missing value can't be told apart from a real zero.
     */
    @SerializedName("permissions")
    private int permissionLevel;
    /**
     * Starts as an empty list, so getChildren returns a list rather than null when the JSON has no
     * children key. A setChildren call can still replace it with null.
     */
    @SerializedName("children")
    private RealmList<Child> children = new RealmList<>();
    @SerializedName("startdate")
    private String startDate;
    @SerializedName("marketing")
    private boolean isMarketingConsentGiven;
    @SerializedName("usertype")
    private int userType;
    @SerializedName("has_creche")
    private boolean usesCreche;
    @SerializedName("usertype_text")
    private String userTypeText;
    @SerializedName("languages")
    private String languages;
    /**
     * Location and creche are nested JSON objects parsed into the model classes, and they stay
     * null when their keys are absent.
     */
    @SerializedName("location")
    private Location location;
    @SerializedName("creche")
    private Creche creche;

    public RealmList<Child> getChildren() {
        return children;
    }

    public Creche getCreche() {
        return creche;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLanguages() {
        return languages;
    }

    public String getLastName() {
        return lastName;
    }

    public Location getLocation() {
        return location;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserTypeText() {
        return userTypeText;
    }

    public boolean isMarketingConsentGiven() {
        return isMarketingConsentGiven;
    }

    public boolean isUsesCreche() {
        return usesCreche;
    }

    public void setChildren(RealmList<Child> children) {
        this.children = children;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMarketingConsentGiven(boolean marketingConsentGiven) {
        isMarketingConsentGiven = marketingConsentGiven;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserTypeText(String userTypeText) {
        this.userTypeText = userTypeText;
    }

    public void setUsesCreche(boolean usesCreche) {
        this.usesCreche = usesCreche;
    }
}
