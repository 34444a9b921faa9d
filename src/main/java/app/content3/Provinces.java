/*
 * Defines the nine provinces as constants and keeps them in one fixed, unmodifiable list. Each
 * constant holds a code, a name string, a map style and a number. findByCode and indexOfCode scan
 * that list by code. buildOptions turns the list into radio items whose ids are list positions, so
 * a chosen id maps back through all.get(id), and indexOfCode gives the id for a code.
 */
package app.content3;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.radio.RadioItem;

import app.resources2.R;

import org.meldafen.ecdc.data.model.Province;

public abstract class Provinces {
    public static final Province easternCape =
        new Province("ZA-EC", R.string.province_label_easterncape, R.style.Map_EC, 10);
    public static final Province freeState =
        new Province("ZA-FS", R.string.province_label_free_state, R.style.Map_FS, 20);
    public static final Province gauteng =
        new Province("ZA-GT", R.string.province_label_gautent, R.style.Map_GT, 30);
    public static final Province kwazuluNatal =
        new Province("ZA-NL", R.string.province_label_kwazulu, R.style.Map_NL, 40);
    public static final Province limpopo =
        new Province("ZA-LP", R.string.province_label_limpopo, R.style.Map_LP, 50);
    public static final Province mpumalanga =
        new Province("ZA-MP", R.string.province_label_mpumalanga, R.style.Map_MP, 60);
    public static final Province northWest =
        new Province("ZA-NW", R.string.province_label_north_west, R.style.Map_NW, 70);
    public static final Province northernCape =
        new Province("ZA-NC", R.string.province_label_northern_cape, R.style.Map_NC, 80);
    public static final Province westernCape =
        new Province("ZA-WC", R.string.province_label_western_cape, R.style.Map_WC, 90);
    /**
     * The order of this list sets the indexes that buildOptions and indexOfCode return; reordering
     * it changes which province each index refers to.
     */
    public static final List<Province> all = Collections.unmodifiableList(
        Arrays.asList(easternCape,
            freeState,
            gauteng,
            kwazuluNatal,
            limpopo,
            mpumalanga,
            northWest,
            northernCape,
            westernCape));

    public static Province findByCode(String code) {
        // A null or unknown code returns null. Matching is an exact, case-sensitive string
        // comparison.
        if (code == null) {
            return null;
        }
        for (Province province : all) {
            if (province.getCode().equals(code)) {
                return province;
            }
        }
        return null;
    }

    public static int indexOfCode(String code) {
        // The result is the position in all, for example ZA-GT gives 2; a null or unknown code
        // gives -1.
        if (code != null) {
            for (Province province : all) {
                if (code.equals(province.getCode())) {
                    // indexOf rescans the list, but it returns the correct position because every
                    // entry is a distinct object.
                    return all.indexOf(province);
                }
            }
        }
        return -1;
    }

    /**
     * Build a new list of options for radio button selection. Use <code>Provinces.indexOfCode(String code)</code>
     * to map the result back to a province code.
     *
     * @param context Context is used to access i18n resources.
     * @return a list of province options
     */
    public static List<RadioItem> buildOptions(Context context) {
        List<RadioItem> options = new ArrayList<>();
        List<Province> provinces = all;
        for (Province province : provinces) {
            // The id runs from 0 to 8 in list order, matching what indexOfCode returns for the
            // same province.
            options.add(new RadioItem(
                provinces.indexOf(province),
                context.getString(
                    province.getNameResId())));
        }
        return options;
    }
}
