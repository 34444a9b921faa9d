package app.dialog2;

/**
 * Callback for notifying that an item is selected from a list dialog.
 */
public interface OnItemSelectedListener
{
    /**
     * Called on selecting an item.
     *
     * @param itemId The selected item.
     */
    void onItemSelected(int itemId);
}
