package callbacks;

/** Told when the user confirms a dialog with its ok button. */
public interface DialogCallback {
    void onConfirm();
}
