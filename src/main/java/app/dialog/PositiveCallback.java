package app.dialog;

/**
 * Runs when the user confirms a dialog.
 */
public interface PositiveCallback {
    void onPositive();
}
