package app.cancel;

/**
 * Reports whether an image load, a download or a send succeeded.
 */
public interface ImageCallback {
    void onResult(boolean result);
}
