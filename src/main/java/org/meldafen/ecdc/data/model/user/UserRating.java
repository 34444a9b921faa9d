package org.meldafen.ecdc.data.model.user;

import android.util.SparseArray;

/**
 * The 'UserRating' enum is the constant values that are used to define the rating for the user rating
 */
public enum UserRating {
    /**
     * No rating has been made
     */
    NONE(0),
    /**
     * The user found the module to be bad
     */
    BAD(1),
    /**
     * The user found the module to be good
     */
    GOOD(2),
    /**
     * A rating of one star
     */
    ONE_STAR(1),
    /**
     * A rating of two stars
     */
    TWO_STAR(2),
    /**
     * A rating of three stars
     */
    THREE_STAR(3),
    /**
     * A rating of four stars
     */
    FOUR_STAR(4),
    /**
     * A rating of five stars
     */
    FIVE_STAR(5);

    /**
     * The map of items for turning an id into the rating.
     */
    private static SparseArray<UserRating> items;

    static {
        items = new SparseArray<>();
        UserRating[] ratingEnums = UserRating.values();
        for (UserRating rating : ratingEnums) {
            // The ids are not unique: BAD and ONE_STAR share 1, and GOOD and TWO_STAR share 2. A
            // map keyed by id keeps one rating per key, so getForId cannot return both members of
            // each pair.
            items.put(rating.id, rating);
        }
    }

    /**
     * The id for the rating
     */
    private int id;


    /**
     * The constructor for a rating
     */
    UserRating(int id) {
        this.id = id;
    }

    /**
     * Gets the rating for a given id
     *
     * @param id The id for the rating to get
     * @return The rating that has the id
     */
    public static UserRating getForId(int id) {
        // The lookup is by numeric id alone, so the BAD/GOOD and star scales cannot be told apart
        // for ids 1 and 2.
        return items.get(id);
    }

    /**
     * Gets the id for the rating
     *
     * @return The id of the rating
     */
    public int getId() {
        return this.id;
    }

}
