package app.util2;

/**
 * Pages of the lesson rating pager, by position.
 */
public enum RatingDialogType {
    FIRST_RATING_DIALOG(0),
    SECOND_RATING_DIALOG(1),
    COMMENT_DIALOG(2);

    private final int position;

    RatingDialogType(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
