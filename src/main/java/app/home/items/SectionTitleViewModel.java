/*
 * Marker subclass with no members; its type alone marks a day section title row.
 */
package app.home.items;

public class SectionTitleViewModel extends ListItemViewModel {
}
