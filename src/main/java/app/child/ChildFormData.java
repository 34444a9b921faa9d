package app.child;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.resources2.BR;

/**
 * Data-binding form state for a child record.
 *
 * <p>This class is part of the UI binding layer. It extends BaseObservable so that each
 * setter can call notifyPropertyChanged(BR.fieldName) to notify the binding framework that the
 * corresponding property has changed.
 */
public class ChildFormData extends androidx.databinding.BaseObservable implements Parcelable {


    // region editable fields
    public int moduleId;
    public String firstName;
    public String lastName;
    public Date birthdate;
    /**
     * Stays 0 until setGender is called.
     */
    public int gender = 0;
    // endregion


    // region view-state flags
    /** True if the first module of the list is the selected one. */
    public boolean firstInModule;
    public boolean editable;
    public boolean dirty;
    /** True when more than one module is available. */
    public boolean multipleModules;
    // endregion


    // region derived output field
    /** Pre-formatted birthdate string for display; kept separate from {@link #birthdate}. */
    public String birthdateText;
    // endregion


    public ChildFormData() {
    }


    // region setters
    // Each setter notifies the binding framework via notifyPropertyChanged().
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
        // Each setter assigns before notifying, so observers read the new value.
        notifyPropertyChanged(BR.moduleId);
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        notifyPropertyChanged(BR.firstName);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(BR.lastName);
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
        notifyPropertyChanged(BR.birthdate);
    }

    public void setGender(int gender) {
        this.gender = gender;
        notifyPropertyChanged(BR.gender);
    }

    public void setFirstInModule(boolean firstInModule) {
        this.firstInModule = firstInModule;
        notifyPropertyChanged(BR.firstInModule);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyPropertyChanged(BR.editable);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
        notifyPropertyChanged(BR.dirty);
    }

    public void setMultipleModules(boolean multipleModules) {
        this.multipleModules = multipleModules;
        notifyPropertyChanged(BR.multipleModules);
    }

    public void setBirthdateText(String birthdateText) {
        this.birthdateText = birthdateText;
        notifyPropertyChanged(BR.birthdateText);
    }
    // endregion


    // region getters
    public int getModuleId() { return moduleId; }

    public Date getBirthdate() { return birthdate; }

    public String getBirthdateText() { return birthdateText; }

    /** Returns "First Last", "First", "Last", or null depending on which parts are set. */
    public String getFullName() {

        // Returns null only when both parts are null. Empty strings are kept, so "" and "Smith"
        // gives " Smith".
        if (firstName == null && lastName == null) return null;
        if (lastName == null)  return firstName;
        if (firstName == null) return lastName;
        return firstName + " " + lastName;
    }

    public String getFirstName() { return firstName; }

    public String getLastName() { return lastName; }

    public int getGender() { return gender; }

    public boolean isEditable() { return editable; }

    public boolean isFirstInModule() { return firstInModule; }

    public boolean isDirty() { return dirty; }

    public boolean hasMultipleModules() { return multipleModules; }
    // endregion




    // ── Parcelable ────────────────────────────────────────────────────────────

    public ChildFormData(Parcel in) {
        // Reads must follow writeToParcel field for field and in the same order. Reordering either
        // side shifts every later value.
        moduleId       = in.readInt();
        firstName      = in.readString();
        lastName       = in.readString();
        // Each boolean is one byte, and any nonzero byte reads as true.
        firstInModule  = in.readByte() != 0;
        multipleModules = in.readByte() != 0;
        gender         = in.readInt();
        dirty          = in.readByte() != 0;
        editable       = in.readByte() != 0;
        birthdateText  = in.readString();
        // -1 stands for no birth date.
        long birthdateTime = in.readLong();
        birthdate      = birthdateTime != -1 ? new Date(birthdateTime) : null;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout the Parcel constructor reads back.
        dest.writeInt(moduleId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeByte((byte) (firstInModule ? 1 : 0));
        dest.writeByte((byte) (multipleModules ? 1 : 0));
        dest.writeInt(gender);
        dest.writeByte((byte) (dirty ? 1 : 0));
        dest.writeByte((byte) (editable ? 1 : 0));
        dest.writeString(birthdateText);
        dest.writeLong(birthdate != null ? birthdate.getTime() : -1);
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<ChildFormData> CREATOR = new Creator<ChildFormData>() {
        @Override public ChildFormData createFromParcel(Parcel in)  { return new ChildFormData(in); }
        @Override public ChildFormData[] newArray(int size)         { return new ChildFormData[size]; }
    };
}
