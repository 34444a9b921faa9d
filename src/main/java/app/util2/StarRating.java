package app.util2;

/**
 * Star choices of a lesson rating. value is the star count; id is the bit it stands for in the
 * stored two-page rating: 1 for a good rating (three stars or more), 0 otherwise.
 */
public enum StarRating {
    ONE_STAR(1, 0),
    TWO_STARS(2, 0),
    THREE_STARS(3, 1),
    FOUR_STARS(4, 1),
    FIVE_STARS(5, 1);

    private final int value;
    private final int id;

    StarRating(int value, int id) {
        this.value = value;
        this.id = id;
    }

    public int getValue() {
        return value;
    }

    public int getId() {
        return id;
    }
}
