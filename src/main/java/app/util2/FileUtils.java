/*
 * File system and URL helpers for creating and deleting directories, finding file extensions and
 * making file names fit for storage.
 */
package app.util2;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

import crash.CrashReporter;

public abstract class FileUtils {

    /* Ensure that the directory path exists -- thread-safe */
    public static synchronized boolean ensureDirectoryExists(String filename) {
        File file = new File(filename);
        if (!file.exists()) {
            if(!file.mkdirs()) {
                new StringBuilder().append("Creation of directory failed for folder of file: ").append(filename);
                return false;
            }
        }
        return true;
    }

    /* Delete all files in a directory */
    public static void deleteRecursively(File file) {
        // Children are deleted depth-first before the directory itself, since a directory that is
        // not empty cannot be deleted.
        if (file.isDirectory()) {
            String[] dirItems;
            // When the listing fails, the method returns without deleting this directory.
            if((dirItems = file.list())==null) {
                return;
            }
            for (String item : dirItems) {
                File newFile = new File (file, item);
                if(newFile.isDirectory()) {
                    newFile.getPath();
                    deleteRecursively(newFile);
                } else {
                    newFile.getPath();
                    newFile.delete();
                }
            }
        }
        file.delete();
    }

    public static String getFileExtension(String url) {
        // The URL is lowercased first so that uppercase extensions such as .SVG match; a null URL
        // throws here, before the try.
        String lowercaseUrl = url.toLowerCase();
        String extension;
        try {
            extension = MimeTypeMap.getFileExtensionFromUrl(lowercaseUrl);
        } catch(Exception ex) {
            CrashReporter.logException(ex);
            extension = "";
        }
        return extension;
    }

    public static boolean isSvgUrl(String url) {
        String extension = getFileExtension(url);
        return TextUtils.equals("svg", extension) || TextUtils.equals("svgz", extension);
    }

    public static String sanitizeFileName(String fileName) {
        // Every character other than letters, digits, dots and hyphens becomes an underscore, so
        // "my file (1).png" becomes "my_file__1_.png"; over 125 characters, the last 125 are kept
        // so the extension survives.
        String sanitized = fileName.replaceAll("[^a-zA-Z0-9.-]", "_");
        if(sanitized.length() > 125)
            sanitized = sanitized.substring(sanitized.length()-125);
        return sanitized;
    }
}
