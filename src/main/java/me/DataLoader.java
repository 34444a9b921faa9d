package me;

/**
 * Loads one page of list items for a search dialog.
 */
public interface DataLoader {
    void load(String query, int start, int max, DataCallback callback);

    void cancel();
}
