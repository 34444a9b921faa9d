package app.home4;

/**
 * The header row of the theme list (the app's title).
 */
public class ItemModel extends ThemeListItem {
}
