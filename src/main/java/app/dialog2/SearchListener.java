package app.dialog2;

/**
 * Told the search text when the user confirms it.
 */
public interface SearchListener {
    void onSearchConfirmed(String text);
}
