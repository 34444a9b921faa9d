/*
 * Gson request body carrying a free-text user type under the usertype_text key.
 */
package org.meldafen.ecdc.data.connect.request;

import com.google.gson.annotations.SerializedName;

public class AddNewUserTypeRequest {

    @SerializedName("usertype_text")
    private String userTypeText;

    public AddNewUserTypeRequest(String userTypeText) {
        this.userTypeText = userTypeText;
    }
}
