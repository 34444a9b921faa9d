package app.playback;

import android.content.Context;

import app.audio2.AudioPlayer;
import app.audio2.PlaybackListener;
import app.resources2.DimensionResources;

import java.util.List;

import qf.ProgressFab;

/**
 * Plays a page's media files one at a time on an AudioPlayer and shows the progress of the playing
 * file on its button (the page's audio buttons, in media order). A file counts as consumed once the
 * share of it heard reaches anal_page_audio_play_time_consumed percent.
 */
public class AudioPlayerController implements PlaybackListener {

    private final Context context;
    private final AudioPlayer player;
    private final AudioPlayerListener listener;
    private final AudioPlayerCallback callback;
    private final List buttons;
    private final AudioPlaybackListener playbackListener;
    private int offset = -1;
    private boolean consumed;

    public AudioPlayerController(Context context, AudioPlayer player, AudioPlayerListener listener,
                                 AudioPlayerCallback callback, List buttons, AudioPlaybackListener playbackListener) {
        this.context = context;
        this.player = player;
        this.listener = listener;
        this.callback = callback;
        this.buttons = buttons;
        this.playbackListener = playbackListener;
        player.addListener(this);
        reset();
    }

    /** Plays the file at path as media file number offset; a tap on the playing file pauses it. */
    public void play(String path, int offset) {
        if (isPlaying() && this.offset == offset) {
            pause();
            return;
        }
        pause();
        this.offset = offset;
        this.consumed = false;
        player.play(context, path);
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Shows every button idle: a full ring for files already heard, none for the others. */
    public void reset() {
        for (int i = 0; buttons != null && i < buttons.size(); i++) {
            ProgressFab button = (ProgressFab) buttons.get(i);
            button.setIndeterminateRequest(false);
            button.setMax(1);
            button.setProgress(listener.isAudioConsumed(i) ? 1 : -1);
        }
    }

    public void release() {
        player.removeListener(this);
        player.stopProgressUpdates();
        player.releasePlayer();
    }

    private ProgressFab currentButton() {
        return buttons != null && offset >= 0 && offset < buttons.size() ? (ProgressFab) buttons.get(offset) : null;
    }

    @Override
    public void onPrepare() {
        ProgressFab button = currentButton();
        if (button != null) button.setIndeterminateRequest(true);
    }

    @Override
    public void onPlay() {
        callback.onPlayStarted(offset);
    }

    @Override
    public void onPositionChanged(long position, long duration) {
        ProgressFab button = currentButton();
        if (button != null && duration > 0) {
            button.setIndeterminateRequest(false);
            button.setMax(duration);
            button.setProgress(position);
        }
        int percent = duration > 0 ? (int) (position * 100 / duration) : 0;
        int consumedPercent = context.getResources().getInteger(DimensionResources.anal_page_audio_play_time_consumed);
        if (!consumed && percent >= consumedPercent) {
            consumed = true;
            playbackListener.onPositionConsumed(offset);
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        if (offset >= 0) {
            callback.onPlayProgress(offset, progress);
        }
        reset();
    }

    @Override
    public void onError() {
        reset();
    }
}
