package app.download;

/** Whether every file of a download request batch is now stored. */
public class AudioDownloadResult {
    private final boolean successful;

    public AudioDownloadResult(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
