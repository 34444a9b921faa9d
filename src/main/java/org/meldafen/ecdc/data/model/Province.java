/*
 * Holds a province code with a name resource and two colour values. Equality and hashing use only
 * the code, so provinces with the same code match in sets and maps whatever their resources.
 */
package org.meldafen.ecdc.data.model;

public class Province {

    /**
     * The fields are package-private and not final, so changing code while the object sits in a
     * hash set would break lookups.
     */
    String code;
    int nameResId;
    int colorThemeId;
    int colorClickCode;

    public Province(String code, int nameResId, int colorThemeId, int colorClickCode) {
        this.code = code;
        this.nameResId = nameResId;
        this.colorThemeId = colorThemeId;
        this.colorClickCode = colorClickCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Province province = (Province) o;

        return code != null ? code.equals(province.code) : province.code == null;
    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }

    public String getCode() {
        return code;
    }

    public int getColorClickCode() {
        return colorClickCode;
    }

    public int getColorThemeId() {
        return colorThemeId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
