/*
 * Gson login body pairing a credentials string with the server app id. The final mode field is
 * serialized as 3 in every request.
 */
package org.meldafen.ecdc.data.connect.request;

import com.google.gson.annotations.SerializedName;

public class AuthenticateRequest {
    @SerializedName("credentials")
    private String credentials;
    @SerializedName("app")
    private int serverAppId;
    @SerializedName("mode")
    private final int mode = 3;

    public AuthenticateRequest(String credentials, int serverAppId) {
        this.credentials = credentials;
        this.serverAppId = serverAppId;
    }

}
