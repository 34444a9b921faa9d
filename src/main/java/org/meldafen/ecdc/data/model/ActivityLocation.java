package org.meldafen.ecdc.data.model;

/**
 * Where an activity takes place, keyed by the page's location id.
 */
public enum ActivityLocation {
    INSIDE(0),
    OUTSIDE(1),
    BASIN(2),
    INSIDE_ON_TABLE(3),
    INSIDE_ON_FLOOR(4);

    private final int id;

    ActivityLocation(int id) {
        this.id = id;
    }

    /**
     * Null for an unknown id.
     */
    public static ActivityLocation getForId(int id) {
        for (ActivityLocation location : values()) {
            if (location.id == id) {
                return location;
            }
        }
        return null;
    }
}
