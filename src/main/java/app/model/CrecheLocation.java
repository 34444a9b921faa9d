/*
 * Pairs a creche with its location in one object, readable through public fields or through
 * getters.
 */
package app.model;

import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.creche.Creche;

public class CrecheLocation {
    public Location location;
    public Creche creche;

    public CrecheLocation(Creche creche, Location location) {
        this.creche = creche;
        this.location = location;
    }

    public Creche getCreche() {
        return creche;
    }

    public Location getLocation() {
        return location;
    }
}
