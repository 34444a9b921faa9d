package org.meldafen.ecdc.data.model;

/**
 * Something the user can finish, such as a viewed page.
 */
public interface Finishable {

    int getId();

    boolean isDone();
}
