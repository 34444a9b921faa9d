package org.meldafen.ecdc.data.connect.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to "register": its auth token and user id.
 */
public class AuthenticateResponse {

    @SerializedName("token")
    private String token;

    @SerializedName("userid")
    private int userid;

    public String getToken() {
        return token;
    }

    public int getUserid() {
        return userid;
    }
}
