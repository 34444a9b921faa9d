/*
 * Gson request body describing the device: id, maker, model, OS version string, SDK level, screen
 * and language. Each value is copied unchanged from the constructor. The fields are
 * package-private with no accessors, so Gson reads them by reflection under their SerializedName
 * keys.
 */
package org.meldafen.ecdc.data.connect.request;

import com.google.gson.annotations.SerializedName;

public class UserDeviceInfoRequest {
    @SerializedName("deviceid")
    String deviceId;
    @SerializedName("manufacturer")
    String manufacturer;
    @SerializedName("model")
    String model;
    @SerializedName("os_version")
    String osVersion;
    @SerializedName("os_sdk")
    int osSdkVersion;
    @SerializedName("screen")
    String screenResolution;
    @SerializedName("language")
    String language;

    /**
     * Arguments are stored as given, nulls included. By default Gson leaves null fields out of the
     * JSON unless serializeNulls is enabled.
     */
    public UserDeviceInfoRequest(String deviceId,
                                 String manufacturer,
                                 String model,
                                 String osVersion,
                                 int osSdkVersion,
                                 String screenResolution,
                                 String language) {
        this.deviceId = deviceId;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.osSdkVersion = osSdkVersion;
        this.screenResolution = screenResolution;
        this.language = language;
    }
}
