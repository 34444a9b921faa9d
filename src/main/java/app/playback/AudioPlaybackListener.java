package app.playback;

/** Told once per play when a file has been heard far enough to count as consumed. */
public interface AudioPlaybackListener {
    void onPositionConsumed(int offset);
}
