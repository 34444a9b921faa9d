package app.playback;

/** Listening events of one media file of a page, for analytics. */
public interface AudioPlayerCallback {
    /** playTime is the share of the file heard, in percent. */
    void onPlayProgress(int mediaPlayItem, int playTime);

    void onPlayStarted(int mediaPlayItem);
}
