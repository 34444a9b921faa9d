package app.model;

import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.user.UserRating;

/**
 * Groups a ratable item, a user rating and an int rating. The constructor order is ratable,
 * userRating, rating, which differs from the assignment order.
 */
public class RatingEntry {
    public Ratable ratable;
    public UserRating userRating;
    public int rating;

    public RatingEntry(Ratable ratable, UserRating userRating, int rating) {
        this.userRating = userRating;
        this.ratable = ratable;
        this.rating = rating;
    }

    public Ratable getRatable() {
        return ratable;
    }

    public UserRating getUserRating() {
        return userRating;
    }

    public int getRating() {
        return rating;
    }
}
