/*
 * Stores a location in Realm, with Gson names for the server and a local dirty flag that records
 * edits. The setters for area name, province code, latitude and longitude raise the flag only when
 * the new value differs from the old one. The country code, country name and id setters leave the
 * flag alone, and only setDirty clears it. Three checks report how complete the location is, and
 * equals and hashCode cover every field except the country name.
 */
package org.meldafen.ecdc.data.model;

import android.text.TextUtils;

import io.realm.RealmObject;

import java.util.UUID;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;

import com.google.gson.annotations.SerializedName;

public class Location extends RealmObject {

    public static final String DEFAULT_COUNTRY_CODE = "ZA";
    public static final String TABLE_NAME = "Location";

    public static final String FIELD_ID = "id";

    @SerializedName("city")
    private String areaName;

    @SerializedName("countrycode")
    private String countryCode;

    @SerializedName("country")
    private String countryName;

    @ExcludeServer
    private int id;

    @ExcludeServer
    private boolean isDirty;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("regioncode")
    private String provinceCode;

    public Location() {
        id = UUID.randomUUID().hashCode();
        // A new location starts with the default country code and is not dirty until a tracked
        // setter changes a value.
        countryCode = DEFAULT_COUNTRY_CODE;
        isDirty = false;
    }

    public Location(String provinceCode, String areaName, double latitude, double longitude) {
        // Chains to the no-argument constructor for the id and country default, then assigns
        // fields directly instead of through the setters, so the result is not dirty.
        this();
        this.provinceCode = provinceCode;
        this.areaName = areaName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Location location = (Location) o;

        // The id and the dirty flag are part of equality, so the same place with a different id or
        // edit state is unequal.
        if (id != location.id) return false;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the doubleToLongBits hashing below.
        if (Double.compare(location.latitude, latitude) != 0) return false;
        if (Double.compare(location.longitude, longitude) != 0) return false;
        if (isDirty != location.isDirty) return false;
        if (countryCode != null
                ? !countryCode.equals(location.countryCode)
                : location.countryCode != null) return false;
        if (provinceCode != null
                ? !provinceCode.equals(location.provinceCode)
                : location.provinceCode != null) return false;
        return areaName != null ? areaName.equals(location.areaName) : location.areaName == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = id;
        // Combines the same fields equals compares with the usual 31 multiplier, so equal
        // locations hash alike.
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (provinceCode != null ? provinceCode.hashCode() : 0);
        result = 31 * result + (areaName != null ? areaName.hashCode() : 0);
        temp = Double.doubleToLongBits(latitude);
        // Folds each double's 64 bits into an int by XORing the high half onto the low half.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (isDirty ? 1 : 0);
        return result;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * True when either coordinate is non-zero, so a point at exactly 0, 0 counts as having none.
     */
    public boolean hasCoordinates() {
        return latitude != 0 || longitude != 0;
    }

    public boolean isComplete() {
        // Stricter than hasCoordinates: a location at latitude 0 and longitude 25 has coordinates
        // but is not complete, because both coordinates must be non-zero and both names non-empty.
        return latitude != 0 && longitude != 0 && !TextUtils.isEmpty(getProvinceCode()) && !TextUtils.isEmpty(getAreaName());
    }

    public boolean isLocationSaved() {
        // Ignores the coordinates and needs only a non-empty province code and area name.
        return provinceCode != null && !TextUtils.isEmpty(provinceCode) && areaName != null && !TextUtils.isEmpty(areaName);
    }

    public boolean isDirty() {
        return isDirty;
    }

    public void setAreaName(String areaName) {
        // TextUtils.equals accepts nulls, so a change from null to text or back marks the location
        // dirty, while setting the same text does not.
        if (!TextUtils.equals(this.areaName, areaName)) {
            setDirty(true);
        }
        this.areaName = areaName;
    }

    public void setCountryCode(String countryCode) {
        // Changing the country code or name does not mark the location dirty.
        this.countryCode = countryCode;
    }

    public void setCountryName(final String countryName) {
        this.countryName = countryName;
    }

    public void setDirty(boolean dirty) {
        isDirty = dirty;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        if (latitude == 0) {
            new Exception();
        }
        // Any different value marks the location dirty, and setting the same latitude leaves the
        // flag as it was.
        if (this.latitude != latitude) {
            setDirty(true);
        }
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        if (this.longitude != longitude) {
            setDirty(true);
        }
        this.longitude = longitude;
    }

    public void setProvinceCode(String provinceCode) {
        if (!TextUtils.equals(this.provinceCode, provinceCode)) {
            setDirty(true);
        }
        this.provinceCode = provinceCode;
    }

}
