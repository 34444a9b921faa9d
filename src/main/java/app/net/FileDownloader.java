package app.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.cancel.Cancellable;
import app.util2.FileUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches one image or audio file into its folder under the sanitized name the screens look it up
 * by. The file is written to a temporary name first, so a cancelled or broken download leaves no
 * partial file behind.
 */
public class FileDownloader {

    /** The outcome of one download. */
    public static class Result {
        private final boolean successful;

        Result(boolean successful) {
            this.successful = successful;
        }

        public boolean isSuccessful() {
            return successful;
        }
    }

    private final Cancellable cancellable;

    public FileDownloader(Cancellable cancellable) {
        this.cancellable = cancellable;
    }

    public Result download(OkHttpClient httpClient, DownloadRequest request) {
        if (cancellable != null && cancellable.isCancelled()) {
            return new Result(false);
        }
        File folder = new File(request.folder);
        File target = new File(folder, FileUtils.sanitizeFileName(request.fileName));
        File partial = new File(folder, target.getName() + ".part");
        try (Response response = httpClient.newCall(new Request.Builder().url(request.fileName).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return new Result(false);
            }
            folder.mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (cancellable != null && cancellable.isCancelled()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                }
            }
            return new Result(partial.renameTo(target));
        } catch (IOException | IllegalArgumentException e) {
            partial.delete();
            return new Result(false);
        }
    }
}
