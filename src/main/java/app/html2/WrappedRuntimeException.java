/*
 * Final unchecked exception that carries any Throwable as its cause.
 */
package app.html2;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(Throwable throwable) {
        super(throwable);
    }
}
