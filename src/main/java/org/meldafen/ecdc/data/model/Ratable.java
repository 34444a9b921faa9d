package org.meldafen.ecdc.data.model;

import org.meldafen.ecdc.data.model.user.UserRating;

/**
 * Something the user can rate; ratings are kept per slot index.
 */
public interface Ratable {

    int getId();

    UserRating getUserRating(int index);
}
