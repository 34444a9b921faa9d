/*
 * Drives an audio page. It loads the page for the user's current language and builds a player
 * controller that calls back into this presenter. It starts playback of a page media file from
 * local storage, from a network stream, or after a download prompt. Playback callbacks feed the
 * analytics thresholds and record per-file consumption in the page's saved state inside a Realm
 * transaction. Most entry points first check that the presenter is not disposed and that the page
 * is present, because the page is only loaded lazily by ensurePageLoaded.
 */
package app.audio;

import android.content.Context;
import android.text.TextUtils;

import analytics2.PageAnalytics2;
import app.audio2.AudioPlayer;
import app.content.download.AudioDownloadPresenter;
import app.content3.ContentPageUtils;
import app.content3.SavedStateRepo;
import app.database.ContentPageQueries;
import app.database.SavedStateDao;
import app.dialog.AlertDialogBuilder;
import app.playback.AudioPlaybackListener;
import app.playback.AudioPlayerCallback;
import app.playback.AudioPlayerController;
import app.playback.AudioPlayerListener;
import app.resources2.BooleanResources;
import app.resources2.DimensionResources;
import app.resources2.StringResources2;
import app.ui.base.BasePresenter;
import app.util2.ConnectivityUtils;
import app.util2.FileUtils;

import io.realm.Realm;

import java.io.File;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;

/**
 * Business logic for audio page views.
 */
public class AudioPagePresenter extends BasePresenter implements AudioPlayerListener, AudioPlayerCallback, AudioPlaybackListener {

    public AudioPageView view;
    public AudioPlayerController audioPlayer;
    public ContentPage page;
    public AudioDownloadPresenter downloader;

    public int headerPosition;
    public int categoryId;
    public int pageId;
    public int pageIndex;
    /**
     * Read once from resources in the constructor. When true, a file that is not stored locally is
     * streamed by name instead of being offered for download.
     */
    public boolean audioStreamEnabled;


    /**
     * The player controller is created before updateHeaderImage, and updateHeaderImage is the call
     * in the constructor that first loads the page.
     */
    public AudioPagePresenter(Context context, AudioPageView view, AudioDownloadPresenter downloader, int categoryId, int pageId, int pageIndex, int headerPosition) {
        super(context, view);
        this.view = view;
        this.categoryId = categoryId;
        this.pageId = pageId;
        this.pageIndex = pageIndex;
        this.downloader = downloader;
        this.audioStreamEnabled = getContext2().getResources().getBoolean(BooleanResources.stream_untimed_pages_audio);
        this.headerPosition = headerPosition;
        createAudioPlayer();
        updateHeaderImage();
    }

    /**
     * Record that an audio file for this page has been played.
     *
     * @param offset zero-based offset of the current file.
     */
    public static void markAudioConsumed(SavedState savedState, int offset,
                                         Realm transactRealm) {
        // Saved state positions are one-based.
        savedState.setAudioConsumedForPosition(offset + 1);
    }

    @Override
    public boolean isAudioConsumed(int offset) {
        // Consumption is only looked up for a loaded, still-valid page on a live presenter.
        // Otherwise every offset reads as not consumed, as it also does when the page has no saved
        // state.
        boolean loaded = page != null
                && page.isValid()
                && !isDisposed();
        if (loaded) {
            SavedState state = SavedStateDao.getSavedStateByPageId(getRealm3(), page.getId());
            // Offsets are zero-based but saved-state positions are one-based, so offset 0 checks
            // position 1.
            return state != null
                    && state.isAudioConsumed(offset + 1);
        } else {
            return false;
        }
    }

    /**
     * On a failed download nothing happens. On success the file is looked up again by name, and
     * startPlayback then finds it on disk and plays the local copy.
     */
    private void onDownloadFinished(String url, boolean success) {
        if (!success) {
            return;
        }
        playMediaByName(url);
    }

    @Override
    public void stop() {
        super.stop();
        audioPlayer.release();
    }

    @Override
    public void setActive(boolean active) {
        if (isDisposed()) {
            return;
        }
        // Requires a live presenter and a page that can be loaded for the current language; only
        // then is the player controller reset.
        if (!ensurePageLoaded()) {
            return;
        }
        audioPlayer.reset();
    }

    public final void updateHeaderImage() {
        if (!ensurePageLoaded()) {
            return;
        }
        // A header position of -1 skips the view update. Otherwise the view is told whether the
        // page has a header image URL.
        if (headerPosition != -1) {
            boolean hasImage = page.getHeaderImageUrl() != null;
            view.setHeaderImage(headerPosition, hasImage);
        }
    }

    /**
     * Load the page for the current language unless it is already loaded.
     *
     * @return true if a page is loaded.
     */
    public final boolean ensurePageLoaded() {
        // The page is reloaded when nothing is loaded or when its language no longer matches the
        // user's current language, so a language switch swaps in the same page id in the new
        // language. TextUtils.equals treats two nulls as equal.
        if (page == null ||
                !TextUtils.equals(page.getLanguage(), getUserProfile().getCurrentLanguage())) {
            page = ContentPageQueries.findPageByGroupAndLanguage(getRealm3(), pageId,
                getUserProfile().getCurrentLanguage());
        }
        // Returns false when no page exists for this page id and language, which makes callers
        // return early.
        return page != null;
    }

    public final void createAudioPlayer() {
        AudioPlayer player = new AudioPlayer();
        // This presenter is passed in three listener roles, so the controller can reach the
        // overriding methods below, such as onPlayProgress, onPlayStarted, onPositionConsumed and
        // isAudioConsumed.
        audioPlayer = new AudioPlayerController(getContext2(), player, this, this, view.getMediaFiles(), this);
    }

    /**
     * Record listening analytics.
     *
     * @param mediaPlayItem index of the played media file.
     * @param playTime      time played.
     */
    @Override
    public void onPlayProgress(int mediaPlayItem, int playTime) {
        reportPlayTime(mediaPlayItem, playTime);
    }

    /**
     * Log analytics for each play time threshold that has been reached.
     *
     * @param mediaPlayItem index of the played media file.
     * @param playTime      time played.
     */
    public final void reportPlayTime(int mediaPlayItem, int playTime) {
        // Every call logs each threshold already reached, not only newly crossed ones. Each
        // threshold is read from resources on each call, and for consumed, loved and adored a
        // value of -1 turns that event off. Example: with thresholds 10, 30 and 60 and a playTime
        // of 35, consumed and loved are logged but adored is not.
        int consumedTime = getContext2().getResources().getInteger(
            DimensionResources.anal_page_audio_play_time_consumed);
        if (playTime >= consumedTime && consumedTime != -1) {
            PageAnalytics2.logConsumed(page, pageIndex, mediaPlayItem, getContext2());
        }

        int lovedTime = getContext2().getResources().getInteger(
            DimensionResources.anal_page_audio_play_time_loved);
        if (playTime >= lovedTime && lovedTime != -1) {
            PageAnalytics2.logLoved(page, pageIndex, mediaPlayItem, getContext2());
        }

        int adoredTime = getContext2().getResources().getInteger(
            DimensionResources.anal_page_audio_play_time_adored);
        if (playTime >= adoredTime && adoredTime != -1) {
            PageAnalytics2.logAdored(page, pageIndex, mediaPlayItem, getContext2());
        }

        int completedTime = getContext2().getResources().getInteger(
            DimensionResources.anal_page_audio_play_time_completed);
        if (playTime >= completedTime) {
            PageAnalytics2.logCompleted(page, pageIndex, mediaPlayItem, getContext2());
        }
    }

    /**
     * Mark audio as consumed for the specified offset.
     *
     * @param offset zero-based offset.
     */
    @Override
    public void onPositionConsumed(int offset) {
        if (page != null && page.isValid()) {
            if (!isDisposed()) {
                // Full consumption is sampled before and after the write, so the fully-consumed
                // event is logged only on the transition. Example: with three files and two
                // consumed, marking the third logs it once, while marking any file again later
                // does not.
                boolean wasAudioFullyConsumedBefore =
                    ContentPageUtils.isAudioFullyConsumed(getRealm3(), page);

                // The saved state is found or created first and then changed inside
                // executeTransaction, because Realm objects may only be modified within a write
                // transaction.
                SavedState savedState = SavedStateRepo.findOrCreateSavedState(getRealm3(),
                    page.getId());
                getRealm3().executeTransaction(realmT -> markAudioConsumed(savedState, offset, realmT));

                boolean isAudioFullyConsumed =
                    ContentPageUtils.isAudioFullyConsumed(getRealm3(), page);
                if (!wasAudioFullyConsumedBefore && isAudioFullyConsumed) {
                    PageAnalytics2.logFullyConsumed(page, pageIndex, getContext2());
                }
            }
        }
    }

    /**
     * Record listening analytics.
     *
     * @param mediaPlayItem index of the media file whose playback started.
     */
    @Override
    public void onPlayStarted(int mediaPlayItem) {
        PageAnalytics2.logPlayStarted(page, pageIndex, mediaPlayItem, getContext2());
    }

    public final void playMediaByName(String name) {
        if (isDisposed()) {
            return;
        }
        // A name that is not in the page's media list gives -1, and nothing starts.
        int offset = page.getMediaFilesAsList().indexOf(name);
        if (offset >= 0) {
            startPlayback(offset);
        }
    }

    public void playMedia(int offset) {
        startPlayback(offset);
    }

    public final void startPlayback(int offset) {
        if (page == null || isDisposed()) {
            return;
        }
        // The offset must be a valid index into the media list, and the element is cast to String.
        String name = (String) page.getMediaFilesAsList().get(offset);
        String dir = ContentPageUtils.audioDir(getContext2(), page.getId());
        // A file counts as local when it exists under the page's audio directory with the
        // sanitized file name.
        boolean isDownloadedOrCached = new File(dir, FileUtils.sanitizeFileName(name)).isFile();
        if (isDownloadedOrCached) {
            String path = ContentPageUtils.audioFilePath(getContext2(), page.getId(), name);
            // Local playback passes the full file path, while streaming passes the bare media name
            // to the player.
            audioPlayer.play(path, offset);
        } else if (audioStreamEnabled) {
            if (ConnectivityUtils.isNetworkAvailable(getContext2())) {
                audioPlayer.play(name, offset);
            } else {
                // Without a network connection the user only sees a no-internet alert, and nothing
                // plays.
                new AlertDialogBuilder(getContext2(), StringResources2.message_audio_no_internet).show();
            }
        } else {
            // With streaming off, the downloader prompts to fetch the file into the page's audio
            // directory, and playback follows a successful download.
            downloader.promptDownload(name, dir, success -> onDownloadFinished(name, success));
        }
    }

    public void releasePlayer() {
        // Only a playing controller is paused and reset; an idle one is left as it is.
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
            audioPlayer.reset();
        }
    }

}
