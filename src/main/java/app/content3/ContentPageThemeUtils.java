/*
 * Builds fallback theme objects and the paths and file URLs for each theme's images, nested as
 * contentPageThemes/<themeId>/img/ under a given support directory. It also passes theme image
 * deletion for a list of ids to ImageDeleter.
 */
package app.content3;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.resources2.R;
import app.util2.FileUtils;

import images.ImageDeleter;

import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPageTheme;

public abstract class ContentPageThemeUtils {

    /**
     * Creates a theme from the page record
     *
     * @param context to get a theme unknown
     */
    public static ContentPageTheme createTheme(Context context, int id, String name) {
        // With a null context the label is "General" and the colour is "#cccccc". Otherwise the
        // colour drops the alpha byte and prints six uppercase hex digits, so an int of 0xFF1A2B3C
        // becomes "#1A2B3C".
        return new ContentPageTheme(id,
                name, context != null ? context.getString(R.string.page_theme_unkown) : "General",
                "#" + (context != null ? String.format("%06X", (0xFFFFFF & ContextCompat.getColor(context, R.color.mainBackground))) : "cccccc"));
    }

    public static String themesDir(String appSupportDirPath) {
        return appSupportDirPath + "/" + "contentPageThemes/";
    }

    public static String themeDir(String appSupportDirPath, String themeId) {
        return themesDir(appSupportDirPath) + themeId + "/";
    }

    public static String themeImageDir(String appSupportDirPath, String id) {
        return themeDir(appSupportDirPath, id) + "img/";
    }

    public static String themeImageUrl(String appSupportDirPath, String id, String path) {
        return "file://" + themeImageDir(appSupportDirPath, id) + FileUtils.sanitizeFileName(path);
    }

    public static String themeKey(int id, String name) {
        // Joins id and name with an underscore, so (3, "Blue") gives "3_Blue".
        return id + "_" + name;
    }


    /**
     * Delete theme images from disk.
     */
    public static void deleteThemeImages(Context context, List<String> themeIds) {
        // A null or empty list returns before the context is touched, so only a non-empty list
        // needs a non-null context.
        if (themeIds == null || themeIds.size() == 0) {
            return;
        }
        new ImageDeleter().deleteThemeImages(context.getApplicationContext(), themeIds);
    }
}
