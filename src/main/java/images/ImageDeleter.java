/*
 * Deletes, one folder at a time, the image directories kept under the app's files directory for
 * the given page ids or theme ids; each id's path comes from ContentPageUtils or
 * ContentPageThemeUtils.
 */
package images;

import android.content.Context;

import app.content3.ContentPageThemeUtils;
import app.content3.ContentPageUtils;
import app.util2.FileUtils;

import java.io.File;
import java.util.List;

/** Removes the downloaded image folders of pages and themes from the app's files. */
public class ImageDeleter {

    public void deletePageImages(Context context, List<Integer> pageIds) {
        // The files path is read once and reused for every id in the list.
        String filesDir = context.getFilesDir().getAbsolutePath();
        for (Integer pageId : pageIds) {
            FileUtils.deleteRecursively(new File(ContentPageUtils.imageDir(filesDir, pageId)));
        }
    }

    public void deleteThemeImages(Context context, List<String> themeIds) {
        String filesDir = context.getFilesDir().getAbsolutePath();
        for (String themeId : themeIds) {
            FileUtils.deleteRecursively(new File(ContentPageThemeUtils.themeImageDir(filesDir, themeId)));
        }
    }
}
