/*
 * Reports whether an operation has been cancelled, for callers that poll it.
 */
package app.cancel;

public interface Cancellable {
    boolean isCancelled();
}
