package app.model;

import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.user.UserRating;

/**
 * Groups a ratable item, a user rating and the position of the rating question that was answered.
 * The constructor order is ratable, userRating, position, which differs from the assignment order.
 */
public class RatingEntry {
    public Ratable ratable;
    public UserRating userRating;
    public int position;

    public RatingEntry(Ratable ratable, UserRating userRating, int position) {
        this.userRating = userRating;
        this.ratable = ratable;
        this.position = position;
    }

    public Ratable getRatable() {
        return ratable;
    }

    public UserRating getUserRating() {
        return userRating;
    }

    public int getPosition() {
        return position;
    }
}
