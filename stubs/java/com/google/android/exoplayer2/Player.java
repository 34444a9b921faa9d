// Stand-in for ExoPlayer's Player (not served here): the listener SimpleExoPlayer reports to.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_READY = 3;
    int STATE_BUFFERING = 2;

    interface Listener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }
}
