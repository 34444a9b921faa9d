package org.meldafen.ecdc.data.model.content;

/**
 * How a page is shown: as text with images, or as a web page.
 */
public enum ContentPageDisplayType {
    DEFAULT(0),
    WEB(1),
    IMAGE(2);

    private final int id;

    ContentPageDisplayType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Unknown ids show as DEFAULT.
     */
    public static ContentPageDisplayType getForId(int id) {
        for (ContentPageDisplayType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return DEFAULT;
    }
}
