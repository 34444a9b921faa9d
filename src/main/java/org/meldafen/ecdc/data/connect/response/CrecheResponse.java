/*
 * Gson fills this crèche search result from the JSON keys id, name, provider and location; the
 * class offers only getters.
 */
package org.meldafen.ecdc.data.connect.response;

import com.google.gson.annotations.SerializedName;

import org.meldafen.ecdc.data.model.Location;

/**
 * A crèche found by a server search, with its place.
 */
public class CrecheResponse {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * A missing key leaves this number at 0.
     */
    @SerializedName("provider")
    private int provider;

    @SerializedName("location")
    private Location location;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getProvider() {
        return provider;
    }

    public Location getLocation() {
        return location;
    }
}
