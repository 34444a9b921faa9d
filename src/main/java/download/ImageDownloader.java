/*
 * Gathers images listed by day pages and by distinct content themes, queues those absent on disk,
 * and downloads them in parallel while the caller blocks. Items whose images are all present are
 * flagged as downloaded in a Realm transaction during the scan. Items with absent files keep their
 * flag, so they are flagged only on a later call that finds nothing to fetch. Downloads use a pool
 * of twice the processor count, one shared OkHttpClient and FileDownloader, and a CountDownLatch
 * sized to the request count. The SyncProgressTracker gets a total, then one completeStep per
 * successful file.
 */
package download;

import android.content.Context;

import app.cancel.Cancellable;
import app.database.ContentPageQueries;
import app.database.ContentPageThemeQueries;
import app.net.DownloadRequest;
import app.net.FileDownloader;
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

public class ImageDownloader {

    public Context context;
    public SyncProgressTracker listener;
    public int requestId;
    public FileDownloader downloader;

    public ImageDownloader(Context context, Cancellable cancellable, SyncProgressTracker listener, int requestId) {
        this.downloader = new FileDownloader(cancellable);
        this.context = context;
        this.listener = listener;
        this.requestId = requestId;
    }

    public boolean downloadImages(Realm realm, final String lan, final int mutableTheme, final boolean fullSync) throws InterruptedException {
        final List<ImageDownloadable> allImageDownloadable = new ArrayList<>();
        // Resolve list from first source
        final List contentPages = ContentPageQueries.findPagesWithImagesForDay(realm, lan, mutableTheme, true, false);

        // Resolve list from second source
        final List contentPageThemes = ContentPageThemeQueries.getDistinctThemeImages(realm, lan, false);

        // merge the list.
        allImageDownloadable.addAll(contentPages);
        // Raw lists are added unchecked, so every element of both query results must implement
        // ImageDownloadable, or the loop below throws a ClassCastException.
        allImageDownloadable.addAll(contentPageThemes);
        final List<DownloadRequest> imagesToLoad = new ArrayList<>();


        for (ImageDownloadable item : allImageDownloadable) {
            final List<DownloadRequest> imagesToLoadLocal = new ArrayList<>();
            for (String filename : (List<String>) item.getImagesToDownloadAsList()) {
                // The base folder is the app's internal files directory, resolved again for each
                // filename.
                final String imageFolder = item.getLocalImageFolder(context.getFilesDir().toString());
                final String imgFile = FileUtils.sanitizeFileName(filename);
                final File f = new File(imageFolder, imgFile);
                // Not downloading if exists.
                if (!f.isFile()) {
                    // Image requests carry id 0, unlike audio requests, which carry the page id.
                    imagesToLoadLocal.add(new DownloadRequest(0, filename, imageFolder));
                }
            }
            // If there are no missing images for this item. Then we can consider it as being complete.
            // But make sure that it's not already done.
            if(imagesToLoadLocal.isEmpty() && !item.isImagesDownloaded()) {
                // executeTransaction runs synchronously on this thread's Realm, so realm must
                // belong to the calling thread.
                realm.executeTransaction(transactionRealm -> item.setIsImagesDownloaded(true));
            }

            if(!imagesToLoadLocal.isEmpty()) {
                imagesToLoad.addAll(imagesToLoadLocal);
            }
        }
        if (listener != null && imagesToLoad.size() > 0) {
            listener.setStepProgress(requestId, imagesToLoad.size(), true);
        }
        // to keep track of if all the downloads are finished
        final int processors = Runtime.getRuntime().availableProcessors();
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(processors*2, processors*2, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        final OkHttpClient httpClient = new OkHttpClient();
        // With no requests the latch starts at zero and await returns at once.
        final CountDownLatch countDownLatch = new CountDownLatch(imagesToLoad.size());
        // download images if there is any...
        for (DownloadRequest i : imagesToLoad.toArray(new DownloadRequest[imagesToLoad.size()])) {
            executor.execute(() -> downloadImage(httpClient, i, countDownLatch));
        }

        try {
            countDownLatch.await();
        } finally {
            executor.shutdown();
        }

        // Returns true whatever the download results were.
        return true;
    }

    private void downloadImage(final OkHttpClient httpClient, final DownloadRequest i, final CountDownLatch countDownLatch) {
        if (downloader.download(httpClient, i).isSuccessful() && listener != null) {
            listener.completeStep(requestId);
        }
        // Counts down on failure as well, so await ends once every request has been attempted.
        countDownLatch.countDown();
    }

}
