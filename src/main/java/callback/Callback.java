package callback;

/** A piece of work run when the user picks an action in a dialog. */
public interface Callback {
    void run();
}
