/*
 * Plays stub audio through AudioPlayerController on Robolectric's media player shadow and advances
 * the main looper past the end of the track. A track heard to its end must reach the consumed
 * callback exactly once. The progress callback must report one entry after the start notice. A
 * buffer stall partway through must not count as a second end.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import app.audio2.AudioPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerControllerTest {

    @Test
    public void aFileHeardToTheEndIsConsumedOnceAndItsPlayTimeReported() {
        Context context = RuntimeEnvironment.getApplication();
        Uri song = Uri.parse("file:///data/contentPages/4/audio/song.wav");
        // MediaInfo(1000, 0) gives the track a duration of 1000 ms and no prepare delay, keyed by
        // the same data source that play will open.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, song), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<Integer> consumed = new ArrayList<>();
        List<String> heard = new ArrayList<>();
        AudioPlayerController controller = new AudioPlayerController(context, new AudioPlayer(), offset -> false,
                new AudioPlayerCallback() {
                    @Override
                    public void onPlayProgress(int item, int playTime) {
                        heard.add(item + ":" + playTime);
                    }

                    @Override
                    public void onPlayStarted(int item) {
                        heard.add("started " + item);
                    }
                }, null, consumed::add);

        controller.play(song.toString(), 2);
        // 1500 ms covers the 1000 ms track with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(List.of(2), consumed);
        assertEquals("started 2", heard.get(0));
        // The two entries are one start notice and one progress report.
        assertEquals(2, heard.size());
        // Playback has stopped after completion.
        assertFalse(controller.isPlaying());
    }

    @Test
    public void aStallToRefillTheBufferDoesNotEndPlayback() {
        Context context = RuntimeEnvironment.getApplication();
        Uri song = Uri.parse("file:///data/contentPages/4/audio/stalling.wav");
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
        // A stall at 100 ms that lasts 200 ms stretches the track to about 1200 ms.
        info.scheduleBufferUnderrunAtOffset(100, 200);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, song), info);
        List<Integer> consumed = new ArrayList<>();
        AudioPlayerController controller = new AudioPlayerController(context, new AudioPlayer(), offset -> false,
                new AudioPlayerCallback() {
                    @Override
                    public void onPlayProgress(int item, int playTime) {
                    }

                    @Override
                    public void onPlayStarted(int item) {
                    }
                }, null, consumed::add);

        controller.play(song.toString(), 1);
        // 2000 ms is past the stretched end at about 1200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // A single entry shows that the stall did not count as an extra end.
        assertEquals(List.of(1), consumed);
    }
}
