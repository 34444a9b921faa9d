package org.meldafen.ecdc.data.connect.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of "token": the device's push (FCM) token.
 */
public class FCMTokenRequest {

    @SerializedName("token")
    private final String token;

    public FCMTokenRequest(String token) {
        this.token = token;
    }
}
