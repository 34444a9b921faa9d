package images;

import android.content.Context;

import java.io.File;
import java.util.List;

import app.content3.ContentPageThemeUtils;
import app.content3.ContentPageUtils;
import app.util2.FileUtils;

/**
 * Deletes the downloaded files of pages and themes from the app's files folder.
 */
public class ImageDeleter {

    public void deletePageImages(Context context, List<Integer> pageIds) {
        for (Integer pageId : pageIds) {
            FileUtils.deleteRecursively(new File(ContentPageUtils.pageDir(context.getFilesDir().toString(), pageId)));
        }
    }

    public void deleteThemeImages(Context context, List<String> themeIds) {
        for (String themeId : themeIds) {
            FileUtils.deleteRecursively(new File(ContentPageThemeUtils.themeDir(context.getFilesDir().toString(), themeId)));
        }
    }
}
