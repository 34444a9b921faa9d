package app.cancel;

/** Told once whether a piece of work (an image load, a download, a server call) succeeded. */
public interface ImageCallback {
    void onResult(boolean result);
}
