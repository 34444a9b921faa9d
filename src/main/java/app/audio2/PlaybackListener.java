/*
 * Callbacks AudioPlayer sends for preparing, play start, position ticks, progress and errors.
 */
package app.audio2;

public interface PlaybackListener {
    void onPositionChanged(long position, long duration);

    void onProgressChanged(int progress);

    void onError();

    void onPrepare();

    void onPlay();
}
