/*
 * Holds the location and crèche choice for data binding and can travel in a Bundle or Intent as a
 * Parcelable. The province, area and crèche setters raise modified so callers can tell the user
 * changed something. The latitude, longitude and crecheProvider setters touch neither modified nor
 * observers. setUsesCreche notifies alternateHint, title and description because getTitle,
 * getDescription and isAlternateHint all derive from usesCreche. clone copies the object by a
 * Parcel round trip, so the Parcel constructor and writeToParcel must keep the same field order.
 */
package app.register.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import app.resources2.BR;
import app.resources2.StringResources2;

/**
 * The location and crèche choice of the registration page and of the "new crèche" form: province,
 * area with its coordinates, the crèche, and whether the user uses a crèche at all.
 */
public class Callbacks extends BaseObservable implements Parcelable, Cloneable {
    public String provinceCode;
    public String provinceName;
    public String areaName;
    public double latitude;
    public double longitude;
    public int crecheId;
    public String crecheName;
    public int crecheProvider;
    public boolean usesCreche;
    public boolean newCreche;
    /**
     * Set to true by setProvinceCode, setProvinceName, setAreaName, setCrecheId and setCrecheName.
     * Only setModified clears it, and the Parcel round trip carries its current value.
     */
    public boolean modified;
    public String buttonText;
    public String noCrecheTitle;
    public String noCrecheSubtitle;

    public Callbacks() {
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        modified = true;
        // Notifies selectedProvinceId, the binding name that reads this value through
        // getSelectedProvinceId.
        notifyPropertyChanged(BR.selectedProvinceId);
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        modified = true;
        notifyPropertyChanged(BR.province);
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
        modified = true;
        notifyPropertyChanged(BR.area);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        // Coordinates change silently: modified stays as it was and no observer is notified.
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getCrecheId() {
        return crecheId;
    }

    public void setCrecheId(int crecheId) {
        this.crecheId = crecheId;
        modified = true;
    }

    public String getCrecheName() {
        return crecheName;
    }

    public void setCrecheName(String crecheName) {
        this.crecheName = crecheName;
        modified = true;
        notifyPropertyChanged(BR.name);
    }

    public int getCrecheProvider() {
        return crecheProvider;
    }

    public void setCrecheProvider(int crecheProvider) {
        this.crecheProvider = crecheProvider;
    }

    public boolean usesCreche() {
        return usesCreche;
    }

    public boolean isCrecheMode() {
        return usesCreche;
    }

    public void setUsesCreche(boolean usesCreche) {
        this.usesCreche = usesCreche;
        // title, description and alternateHint are all computed from usesCreche, so each needs its
        // own notification.
        notifyPropertyChanged(BR.alternateHint);
        notifyPropertyChanged(BR.title);
        notifyPropertyChanged(BR.description);
    }

    public void setNewCreche(boolean newCreche) {
        this.newCreche = newCreche;
        // isAddButtonVisible returns the same flag, so both properties must refresh together.
        notifyPropertyChanged(BR.newCreche);
        notifyPropertyChanged(BR.addButtonVisible);
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(BR.buttonText);
    }

    public void setNoCrecheTitle(String noCrecheTitle) {
        this.noCrecheTitle = noCrecheTitle;
        // getTitle exposes this only while usesCreche is false, so in crèche mode the notification
        // changes nothing on screen.
        notifyPropertyChanged(BR.title);
    }

    public void setNoCrecheSubtitle(String noCrecheSubtitle) {
        this.noCrecheSubtitle = noCrecheSubtitle;
        notifyPropertyChanged(BR.description);
    }

    public boolean hasProvince() {
        return !TextUtils.isEmpty(provinceCode);
    }

    public boolean hasArea() {
        return !TextUtils.isEmpty(areaName);
    }

    /** The crèche name, or the area for a user without a crèche. */
    public String getCrecheDisplayName() {
        // With usesCreche true and crecheName "", this falls back to areaName. With usesCreche
        // false it always gives areaName, even when a crèche name is stored.
        return usesCreche && !TextUtils.isEmpty(crecheName) ? crecheName : areaName;
    }

    // Read by the page's binding

    public String getTitle() {
        // Returns null while usesCreche is true and the stored title otherwise. getDescription
        // follows the same rule.
        return usesCreche ? null : noCrecheTitle;
    }

    public String getDescription() {
        return usesCreche ? null : noCrecheSubtitle;
    }

    public String getName() {
        return crecheName;
    }

    public String getProvince() {
        return provinceName;
    }

    public String getArea() {
        return areaName;
    }

    public String getSelectedProvinceId() {
        return provinceCode;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isAddButtonVisible() {
        return newCreche;
    }

    public boolean isNewCreche() {
        return newCreche;
    }

    /** A user without a crèche gets the "tap to edit" hints, the crèche form the "required" ones. */
    public boolean isAlternateHint() {
        return !usesCreche;
    }

    public String getNameHint(Context context) {
        return context.getString(StringResources2.register_required_field);
    }

    public String getProvinceHint(Context context, boolean alternateHint) {
        // When alternateHint is true the hint is register_click_to_edit, otherwise
        // register_required_field. getAreaHint reuses this exact choice.
        return context.getString(alternateHint ? StringResources2.register_click_to_edit : StringResources2.register_required_field);
    }

    public String getAreaHint(Context context, boolean alternateHint) {
        return getProvinceHint(context, alternateHint);
    }

    /** A copy with the same values and no observers of its own yet. */
    @Override
    public Object clone() {
        // The object is written to a Parcel and read back through CREATOR. The copy gets the field
        // values but not the original's registered property callbacks, since only the fields are
        // written. The Parcel is recycled after the copy is built.
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Callbacks copy = CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added in one place
     * but not at the same position in the other shifts every later read. Each boolean comes from
     * one byte, where any non-zero value means true.
     */
    public Callbacks(Parcel in) {
        provinceCode = in.readString();
        provinceName = in.readString();
        areaName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        crecheId = in.readInt();
        crecheName = in.readString();
        crecheProvider = in.readInt();
        usesCreche = in.readByte() != 0;
        newCreche = in.readByte() != 0;
        modified = in.readByte() != 0;
        buttonText = in.readString();
        noCrecheTitle = in.readString();
        noCrecheSubtitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(areaName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(crecheId);
        dest.writeString(crecheName);
        dest.writeInt(crecheProvider);
        // Each boolean is written as a single byte, 1 or 0, which the Parcel constructor reads
        // back with a non-zero test.
        dest.writeByte((byte) (usesCreche ? 1 : 0));
        dest.writeByte((byte) (newCreche ? 1 : 0));
        dest.writeByte((byte) (modified ? 1 : 0));
        dest.writeString(buttonText);
        dest.writeString(noCrecheTitle);
        dest.writeString(noCrecheSubtitle);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings, numbers and bytes, with no file
        // descriptors.
        return 0;
    }

    /**
     * The Parcelable framework uses CREATOR to rebuild instances from a Parcel, and clone uses the
     * same path to make its copy.
     */
    public static final Creator<Callbacks> CREATOR = new Creator<Callbacks>() {
        @Override
        public Callbacks createFromParcel(Parcel in) {
            return new Callbacks(in);
        }

        @Override
        public Callbacks[] newArray(int size) {
            return new Callbacks[size];
        }
    };
}
