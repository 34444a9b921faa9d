package app.register;

/**
 * What the registration pages ask of the activity that hosts them.
 */
public interface RegisterCallbacks {
    void showProgress();

    void hideProgress();

    /** The last page is done: registration is finished. */
    void proceed();

    /** The current page is saved: move to the next page. */
    void navigateNext();
}
