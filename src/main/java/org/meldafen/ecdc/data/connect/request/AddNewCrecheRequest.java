/*
 * Gson request body for adding a creche. The region code, city, name and coordinates come from the
 * constructor.
 */
package org.meldafen.ecdc.data.connect.request;

import com.google.gson.annotations.SerializedName;

public class AddNewCrecheRequest {
    @SerializedName("regioncode")
    private String provinceCode;
    @SerializedName("city")
    private String areaName;
    @SerializedName("name")
    private String crecheName;
    /**
     * No constructor argument or setter changes this, so every request is sent with country code
     * "ZA".
     */
    @SerializedName("countrycode")
    private String countryCode = "ZA";
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public AddNewCrecheRequest(String provinceCode, String areaName, String crecheName,
                               double latitude, double longitude) {
        this.provinceCode = provinceCode;
        this.areaName = areaName;
        this.crecheName = crecheName;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
