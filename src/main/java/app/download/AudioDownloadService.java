package app.download;

import app.cancel.Cancellable;
import app.net.DownloadRequest;
import app.net.FileDownloader;
import app.util2.FileUtils;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.OkHttpClient;

/** Fetches a page's missing audio files on demand (the user asked to play one that isn't stored). */
public class AudioDownloadService {
    private final FileDownloader downloader;

    public AudioDownloadService(Cancellable cancellable) {
        downloader = new FileDownloader(cancellable);
    }

    /** Emits one result for the batch; files already stored are fetched again only when overwrite is set. */
    public Observable<AudioDownloadResult> downloadAudioFiles(AudioDownloadRequest[] requests, boolean overwrite) {
        return Observable.fromCallable(() -> {
            OkHttpClient httpClient = new OkHttpClient();
            boolean allStored = true;
            for (AudioDownloadRequest request : requests) {
                if (!overwrite && new File(request.folder, FileUtils.sanitizeFileName(request.fileName)).isFile()) {
                    continue;
                }
                allStored &= downloader.download(httpClient, new DownloadRequest(request.pageId, request.fileName, request.folder)).isSuccessful();
            }
            return new AudioDownloadResult(allStored);
        });
    }
}
