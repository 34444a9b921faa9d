package app.listener;

/**
 * Told that the rating pages were left without finishing.
 */
public interface OnRatingFinishedListener {
    void onRatingFinished();
}
