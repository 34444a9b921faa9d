/*
 * Relies entirely on the base channel's behaviour and only reports its buffer as both always empty
 * and currently empty.
 */
package app.channels;

import callbacks.OnUndeliveredElement;

/**
 * Channel that never keeps elements in a buffer.
 */
public class LinkedListChannel extends AbstractChannel {
    public LinkedListChannel(OnUndeliveredElement onUndeliveredElement) {
        super(onUndeliveredElement);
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
