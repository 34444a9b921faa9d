/*
 * Offers an element by repeating base-class delivery and a receiver lookup until one of them
 * settles the result, and reports its buffer as always empty and currently empty.
 */
package app.channels;

import callbacks.OnUndeliveredElement;

/**
 * Channel whose offers never fail: an element that no receiver takes is buffered.
 */
public class ArrayChannel extends AbstractChannel {
    public ArrayChannel(OnUndeliveredElement onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    // result is OFFER_SUCCESS or Closed
    @Override
    public Object offerInternal(Object element) {
        Object result;
        // Each pass: base success returns OFFER_SUCCESS. OFFER_FAILED calls findReceive, where
        // null counts as success and a Closed is returned, while any other receive starts the pass
        // again.
        while (true) {
            // deliver
            result = super.offerInternal(element);
            if (result == ChannelSymbols.OFFER_SUCCESS) {
                return ChannelSymbols.OFFER_SUCCESS;
            }
            if (result != ChannelSymbols.OFFER_FAILED) {
                break;
            }
            Send receive = findReceive(element);
            if (receive == null) {
                return ChannelSymbols.OFFER_SUCCESS;
            }
            if (receive instanceof Closed) {
                return receive;
            }
        }
        // Any other base result leaves the loop and must be a Closed.
        if (!(result instanceof Closed)) {
            throw new IllegalStateException(("Invalid offerInternal result " + result).toString());
        }
        return result;
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferEmpty() {
        return true;
    }
}
