package crash;

/**
 * A logged error text, recorded by the crash reporter like a real exception.
 */
public class MessageException extends RuntimeException {

    public MessageException(String message) {
        super(message);
    }
}
