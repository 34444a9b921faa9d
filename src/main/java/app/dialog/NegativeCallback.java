package app.dialog;

/**
 * Runs when the user declines a dialog.
 */
public interface NegativeCallback {
    void onNegative();
}
