package org.meldafen.ecdc.data.connect.response;

import com.google.gson.annotations.SerializedName;

/**
 * A user type the server offers, by id and name.
 */
public class UserTypeResponse {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
