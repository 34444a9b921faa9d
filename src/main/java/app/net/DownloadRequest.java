package app.net;

/**
 * One file to fetch: its address as the content gives it and the folder it is stored in.
 */
public class DownloadRequest {

    public final int pageId;
    public final String fileName;
    public final String folder;

    public DownloadRequest(int pageId, String fileName, String folder) {
        this.pageId = pageId;
        this.fileName = fileName;
        this.folder = folder;
    }
}
