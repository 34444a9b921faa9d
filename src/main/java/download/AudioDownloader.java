/*
 * Collects audio files that page records list but that are absent on disk, and downloads them in
 * parallel, blocking the caller until every attempt has finished. Pages come from three Realm
 * queries, and each absent file becomes a DownloadRequest carrying the page id and the page's
 * audio folder. A fixed pool of twice the processor count runs the requests, sharing one
 * OkHttpClient and one FileDownloader. A CountDownLatch sized to the request count tracks
 * completion. The SyncProgressTracker gets a step total, then one completeStep per successful
 * file.
 */
package download;

import android.content.Context;

import app.cancel.Cancellable;
import app.content3.ContentPageUtils;
import app.database.ContentPageQueries;
import app.net.DownloadRequest;
import app.net.FileDownloader;
import app.resources2.R;
import app.sync3.SyncProgressTracker;
import app.util2.FileUtils;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.meldafen.ecdc.data.model.content.ContentPage;

public class AudioDownloader {
    public Context context;
    public SyncProgressTracker listener;
    public int requestId;
    public FileDownloader downloader;
    public boolean untimedAudio;

    public AudioDownloader(Context context, Cancellable cancellable, SyncProgressTracker listener, int requestId) {
        this.downloader = new FileDownloader(cancellable);
        this.context = context;
        this.listener = listener;
        this.requestId = requestId;
        // Holds the inverse of the stream_untimed_pages_audio flag and is passed to the day-page
        // query.
        this.untimedAudio = !context.getResources().getBoolean(R.bool.stream_untimed_pages_audio);
    }

    public boolean downloadAudioFiles(Realm realm, final String lan, final boolean fullSync, final int mutableTheme) throws InterruptedException {
            final List<ContentPage> contentPages = new ArrayList<>(ContentPageQueries.findPagesWithMediaForDay(realm, lan, mutableTheme, untimedAudio));
            final List<ContentPage> contentPageUntimed = ContentPageQueries.findPagesWithMediaByType(realm, lan, 9);
            // The lists are concatenated without removing duplicates, so a page found by more than
            // one query has its absent files queued more than once.
            contentPages.addAll(contentPageUntimed);
            final List<ContentPage> creditAudFiles = ContentPageQueries.findPagesWithMediaByType(realm, lan, 16);
            contentPages.addAll(creditAudFiles);

            final List<DownloadRequest> audioToLoad = new ArrayList<>();
            for (ContentPage page : contentPages) {
                final String mapFolder = ContentPageUtils.audioDir(context, page.getId());
                final List<String> mediaFiles = page.getMediaFilesAsList();
                for (String audioFile : mediaFiles) {
                    // Existence is checked under the sanitized name, while the request keeps the
                    // original name.
                    final String audFile = FileUtils.sanitizeFileName(audioFile);
                    final File f = new File(mapFolder, audFile);
                    if (!f.isFile()) {
                        audioToLoad.add(new DownloadRequest(page.getId(), audioFile, mapFolder));
                    }
                }
            }

            if (listener != null && audioToLoad.size() > 0) {
                // The total counts files, not pages; when nothing needs fetching, no step total is
                // set.
                listener.setStepProgress(requestId, audioToLoad.size(), true);
            }

        // to keep track of if all the downloads are finished
        final int processors = Runtime.getRuntime().availableProcessors();
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(processors*2, processors*2, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        final OkHttpClient httpClient = new OkHttpClient();
        // A zero count makes await return at once. Example: 4 processors give 8 threads, and 20
        // requests need 20 countDown calls before await returns.
        final CountDownLatch countDownLatch = new CountDownLatch(audioToLoad.size());
            // download audio if there are any...
        for(DownloadRequest i : audioToLoad.toArray(new DownloadRequest[audioToLoad.size()])) {
            executor.execute(() -> downloadAudio(httpClient, i, countDownLatch));
        }
        try {
            countDownLatch.await();
        } finally {
            // shutdown accepts no new tasks but lets queued ones finish, including when await was
            // interrupted.
            executor.shutdown();
        }

        // Returns true however many downloads failed; failures show only as absent completeStep
        // calls.
        return true;
    }

    private void downloadAudio(final OkHttpClient httpClient, final DownloadRequest i, final CountDownLatch countDownLatch) {
        if (downloader.download(httpClient, i).isSuccessful() && listener != null) {
            listener.completeStep(requestId);
        }
        // Counted down for unsuccessful results too, so one failed file does not keep the caller
        // waiting.
        countDownLatch.countDown();
    }
}
