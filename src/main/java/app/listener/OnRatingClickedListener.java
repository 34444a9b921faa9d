package app.listener;

/**
 * Told the value a rating page was given (a star count, or 0 from the comment page).
 */
public interface OnRatingClickedListener {
    void onRatingClicked(int rating);
}
