/*
 * Wraps an ExoPlayer instance that streams one audio URL at a time and relays its state to
 * registered PlaybackListener objects. play builds the player lazily and starts preparation.
 * ExoPlayer's isPlaying changes then drive notifyPlayStarted, which starts a 60 ms polling loop on
 * the Handler, or notifyPaused, which stops the loop, releases the player and reports a
 * percentage. position and duration are shared between that loop and the percentage calculation.
 * Because a stop or an error releases the player, the next play call builds a fresh one.
 */
package app.audio2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import app.logging.AppLogger;

import crash.CrashReporter;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class AudioPlayer {

    // Store the listener
    private List<PlaybackListener> listeners = new ArrayList<>();
    /**
     * Highest playback position the polling loop has seen, in ms; play resets it to 0.
     */
    private long position;
    private long duration;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs
     * this object.
     */
    private Handler handler;
    public SimpleExoPlayer player;

    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public AudioPlayer() {
        handler = new Handler();

    }

    public final void initPlayer(Context context) {
        // The early return attaches the listener below only once per player instance.
        if (player != null) return;
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    notifyPlayStarted();
                } else if (player.getPlaybackState() == Player.STATE_BUFFERING) {
                    stopProgressUpdates();
                } else {
                    notifyPaused();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                notifyError();
                CrashReporter.logException(error);
            }
        });


    }

    public void releasePlayer() {
        stopProgressUpdates();
        // The null check lets this run more than once, since error handling and pause handling can
        // both reach it.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public Boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    private void notifyError() {
        notifyPaused();
        for (PlaybackListener listener : listeners) {
            listener.onError();
        }
    }

    private void notifyPlayStarted() {
        for (PlaybackListener listener : listeners) {
            listener.onPlay();
        }
        startProgressUpdates();
    }

    private void notifyPaused() {
        stopProgressUpdates();
        // Releasing here means every stop that is not buffering, including pause(), discards the
        // player, and the next play() rebuilds it.
        releasePlayer();
        for (PlaybackListener listener : listeners) {
            // Percentage of the last polled position: 30000 of 120000 ms gives 25. Multiplying
            // before dividing keeps integer precision, and a duration of 0 or less yields 0.
            listener.onProgressChanged((int) (duration > 0 ? (position * 100) / duration : 0));
        }
    }

    public void play(Context context, String audioUrl) {
        // Listeners get onPrepare before any checks, so onError may follow right away.
        for (PlaybackListener listener : listeners) listener.onPrepare();
        if (context == null) {
            notifyError();
            return;
        }

        if (player == null) initPlayer(context);

        if (!TextUtils.isEmpty(audioUrl) && player != null) {

            // Cleared so a new track's progress does not start from the previous track's position.
            position = 0;
            duration = 0;

            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(context, Util.getUserAgent(context, "example_app"));

            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(audioUrl)));

            player.setMediaSource(mediaSource);
            player.prepare();
            // Playback begins once prepared, which fires onIsPlayingChanged(true) and so starts
            // polling.
            player.setPlayWhenReady(true);
        } else
            notifyError();

    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    public Runnable progressRunnable;

    public final void startProgressUpdates() {

        AppLogger.tag("audioTag").e("startUpdatingProgress::called");

        if (this.player == null) return;
        // Read once per start of polling, not on each tick.
        duration = this.player.getDuration();

        progressRunnable = new Runnable() {
            @Override
            public void run() {
                SimpleExoPlayer player = AudioPlayer.this.player;
                if (player != null) {
                    float currentProgress = player.getCurrentPosition();
                    // Position only moves forward: with 1000 stored, a reading of 940 leaves it at
                    // 1000.
                    if (position == 0 || currentProgress > position) {
                        position = player.getCurrentPosition();
                    }
                    for (PlaybackListener listener : listeners) {
                        listener.onPositionChanged(position, duration);
                    }
                }

                // Update progress every 60 milliseconds
                handler.postDelayed(this, 60);
            }
        };
        handler.post(progressRunnable);
    }

    public void pause() {
        // If audio was playing, this stop changes isPlaying to false, which leads to notifyPaused
        // and a release of the player.
        if (player != null)
            player.stop(true);
    }


    public final void stopProgressUpdates() {
        if (progressRunnable != null) {
            // Removing the posted callback ends the self-reposting loop, and nulling the field
            // makes a second call do nothing.
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
    }


}
