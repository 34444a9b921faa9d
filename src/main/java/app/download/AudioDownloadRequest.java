package app.download;

/** One audio file of a page to fetch: its address as the page gives it and its page's audio folder. */
public class AudioDownloadRequest {
    public final int pageId;
    public final String fileName;
    public final String folder;

    public AudioDownloadRequest(int pageId, String fileName, String folder) {
        this.pageId = pageId;
        this.fileName = fileName;
        this.folder = folder;
    }
}
