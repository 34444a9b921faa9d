/*
 * Outgoing profile body: all UserProfileServerObject fields plus crecheid, an int server id for
 * the creche, which is sent as 0 when never set.
 */
package org.meldafen.ecdc.data.connect.request;

import org.meldafen.ecdc.data.connect.object.UserProfileServerObject;

import com.google.gson.annotations.SerializedName;

public class UserProfileRequest extends UserProfileServerObject {
    @SerializedName("crecheid")
    private int crecheServerId;

    public int getCrecheServerId() {
        return crecheServerId;
    }

    public void setCrecheServerId(int crecheServerId) {
        this.crecheServerId = crecheServerId;
    }
}
