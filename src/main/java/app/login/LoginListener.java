package app.login;

/**
 * Expectations for handling of login events.
 */
public interface LoginListener {

    /**
     * Called at most once per flow; the manager then drops its reference to the listener.
     */
    void onLoginError(int stringId);

    void onLoginComplete();
}
