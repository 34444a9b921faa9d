/*
 * Contract for items that list image files to fetch into a local folder and record whether all are
 * present.
 */
package download;

import java.util.List;

public interface ImageDownloadable {

    List getImagesToDownloadAsList();

    String getLocalImageFolder(String baseFolder);

    boolean isImagesDownloaded();

    void setIsImagesDownloaded(boolean value);
}
