package radio;

/** Told when a fancy dialog has been closed. */
public interface ActivityRepository {
    void onClosed();
}
