/*
 * Marker interface that combines ListItem and ItemObserver and adds no members.
 */
package app.callbacks;

import app.observers.ItemObserver;

public interface Listener extends ListItem, ItemObserver {
}
