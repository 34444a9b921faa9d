package app.playback;

/** Tells the audio controller which of the page's files the user has already heard. */
public interface AudioPlayerListener {
    boolean isAudioConsumed(int offset);
}
