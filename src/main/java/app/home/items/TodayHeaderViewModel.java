/*
 * Marker subclass with no members; its type alone marks the today header row.
 */
package app.home.items;

public class TodayHeaderViewModel extends ListItemViewModel {
}
