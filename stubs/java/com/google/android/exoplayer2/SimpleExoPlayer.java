// Stand-in for ExoPlayer's SimpleExoPlayer (not served here): plays one progressive media item by
// handing it on to android.media.MediaPlayer and reports playing/stopped/errors to its listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * getPlaybackState answers only STATE_BUFFERING or STATE_READY, never ExoPlayer's STATE_IDLE or
 * STATE_ENDED, so a player that is unprepared, finished, failed or released still reports
 * STATE_READY.
 */
public class SimpleExoPlayer {
    private final Context context;
    private final List<Player.Listener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private ProgressiveMediaSource source;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean playing;
    private boolean buffering;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public void setMediaSource(ProgressiveMediaSource source) {
        this.source = source;
    }

    public void prepare() {
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            startIfReady();
        });
        mediaPlayer.setOnCompletionListener(mp -> setPlaying(false));
        // a stall to refill the buffer pauses "playing" without stopping, as ExoPlayer's buffering state does
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what != MediaPlayer.MEDIA_INFO_BUFFERING_START && what != MediaPlayer.MEDIA_INFO_BUFFERING_END) return false;
            buffering = what == MediaPlayer.MEDIA_INFO_BUFFERING_START;
            setPlaying(!buffering && playWhenReady);
            return true;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new PlaybackException("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, source.mediaItem.uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // as ExoPlayer does, a source that can't be read is reported later, not from prepare()
            new Handler(Looper.getMainLooper()).post(() -> fail(new PlaybackException(e.getMessage(), e)));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        startIfReady();
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPlaybackState() {
        return buffering ? Player.STATE_BUFFERING : Player.STATE_READY;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : C.TIME_UNSET;
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void stop(boolean reset) {
        if (prepared && (playing || buffering)) {
            mediaPlayer.stop();
        }
        setPlaying(false);
        if (reset) {
            releaseMediaPlayer();
        }
    }

    public void release() {
        playWhenReady = false;
        releaseMediaPlayer();
    }

    private void startIfReady() {
        if (prepared && playWhenReady && !playing) {
            mediaPlayer.start();
            setPlaying(true);
        }
    }

    private void setPlaying(boolean playing) {
        if (this.playing == playing) return;
        this.playing = playing;
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            listener.onIsPlayingChanged(playing);
        }
    }

    private void fail(PlaybackException error) {
        releaseMediaPlayer();
        for (Player.Listener listener : new ArrayList<>(listeners)) {
            listener.onPlayerError(error);
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playing = false;
        buffering = false;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }
}
