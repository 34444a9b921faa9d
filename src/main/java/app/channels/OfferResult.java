/*
 * Callbacks for an offer's outcome and for its cancellation cause.
 */
package app.channels;

public interface OfferResult {
    Object onResult(Object informPartialAddition);

    boolean onCancel(Throwable cause);
}
