package app.audio2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import app.crash2.CrashReporter;

import h6.s_2;

import i6.k1_2;

import java.util.ArrayList;
import java.util.List;

import r4.e1_2;
import r4.e2_2;
import r4.o1_2;
import r4.r1_2;

import r5.f0_2;

/**
 * Wraps the player in `player`; callbacks are sent to every registered listener in the order they
 * were added.
 */
public class AudioPlayer {

    // Store the listener
    private List<PlaybackListener> listeners = new ArrayList<>();
    private long position;
    private long duration;
    /**
     * Created by the no-argument constructor, so it posts to the Looper of the thread that builds
     * this object. That thread must have a Looper.
     */
    private Handler handler;
    public e2_2 player;

    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public AudioPlayer() {
        handler = new Handler();

    }

    public final void initPlayer(Context context) {
        // Does nothing if a player already exists, so callers can invoke this every time.
        if (player != null) return;
        player = new e2_2.b_2(context).z();
        player.A();
        player.h0(new r1_2.e_2() {
            @Override
            public void i0(boolean isPlaying) {
                if (isPlaying) {
                    notifyPlayStarted();
                } else {
                    notifyPaused();
                }
            }

            @Override
            public void w(o1_2 error) {
                notifyError();
                CrashReporter.logException(error);
            }
        });


    }

    public void releasePlayer() {
        if (player != null) {
            player.u0();
            player = null;
        }
    }

    public Boolean isPlaying() {
        return player != null ? player.z() : false;
    }

    private void notifyError() {
        notifyPaused();
        for (PlaybackListener listener : listeners) {
            listener.onError();
        }
    }

    /**
     * Progress polling begins only after listeners have received onPlay.
     */
    private void notifyPlayStarted() {
        for (PlaybackListener listener : listeners) {
            listener.onPlay();
        }
        startProgressUpdates();
    }

    /**
     * This releases the player, so the next play() has to build a new one through initPlayer.
     * Progress is a whole percentage: 30000 of 120000 gives 25, and an unknown duration of 0 gives
     * 0.
     */
    private void notifyPaused() {
        stopProgressUpdates();
        releasePlayer();
        for (PlaybackListener listener : listeners) {
            listener.onProgressChanged((int) (duration > 0 ? (position * 100) / duration : 0));
        }
    }

    public void play(Context context, String audioUrl) {
        // Listeners get onPrepare even when the call then fails on a null context or an empty URL.
        for (PlaybackListener listener : listeners) listener.onPrepare();
        if (context == null) {
            notifyError();
            return;
        }

        if (player == null) initPlayer(context);

        if (!TextUtils.isEmpty(audioUrl) && player != null) {

            // Both values go back to 0 so the first progress tick accepts whatever position it
            // reads.
            position = 0;
            duration = 0;

            s_2 dataSourceFactory =
                    new s_2(context, k1_2.b0(context, "example_app"));

            f0_2 mediaSource = new f0_2.b_2(dataSourceFactory).b(e1_2.b(Uri.parse(audioUrl)));

            player.y0(mediaSource);
            player.t0();
            player.z0(true);
        } else
            notifyError();

    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    public Runnable progressRunnable;

    public final void startProgressUpdates() {

        ti.a_2.b("audioTag").e("startUpdatingProgress::called");

        if (this.player == null) return;
        // Duration is read only once here; the polling loop never refreshes it.
        duration = this.player.o0();

        progressRunnable = new Runnable() {
            @Override
            public void run() {
                e2_2 player = AudioPlayer.this.player;
                if (player != null) {
                    float currentProgress = player.o();
                    // Position only moves forward, except for the first reading while it is still
                    // 0.
                    if (position == 0 || currentProgress > position) {
                        position = player.o();
                    }
                    for (PlaybackListener listener : listeners) {
                        listener.onPositionChanged(position, duration);
                    }
                }

                // Update progress every 60 milliseconds
                handler.postDelayed(this, 60);
            }
        };
        // The runnable schedules itself again every 60 ms, even with no player, until
        // stopProgressUpdates removes it.
        handler.post(progressRunnable);
    }

    public void pause() {
        if (player != null)
            player.d(true);
    }


    public final void stopProgressUpdates() {
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
    }


}
