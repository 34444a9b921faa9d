package org.meldafen.ecdc.data.model.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Objects;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;

/**
 * Realm model of a child in the user's profile. The id is -1 until ChildDao assigns one; modules
 * holds the child's module ids, comma separated, the first being the one that counts.
 */
public class Child extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private int id = -1;

    @SerializedName("firstname")
    private String firstName;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("gender")
    private int gender;

    @SerializedName("birthdate")
    private Date birthdate;

    @SerializedName("modules")
    private String modules;

    @ExcludeServer
    private boolean isDirty;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * First and last name, with no stray space when one is missing.
     */
    public String getDisplayName() {
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public void setModule(Integer module) {
        this.modules = module == null ? null : String.valueOf(module);
    }

    /**
     * -1 when the child has no module.
     */
    public int getFirstModule() {
        return TextUtils.isEmpty(modules) ? -1 : Integer.parseInt(modules.split(",")[0].trim());
    }

    public boolean isDirty() {
        return isDirty;
    }

    public void setDirty(boolean dirty) {
        isDirty = dirty;
    }

    /**
     * Same id, names, gender, birth date and modules; the dirty flag does not count.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Child)) {
            return false;
        }
        Child child = (Child) other;
        return id == child.id && gender == child.gender && TextUtils.equals(firstName, child.firstName)
                && TextUtils.equals(lastName, child.lastName) && Objects.equals(birthdate, child.birthdate)
                && TextUtils.equals(modules, child.modules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, firstName, lastName);
    }
}
