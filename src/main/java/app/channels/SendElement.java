/*
 * Base send waiter whose default resume token is OFFER_SUCCESS and whose default
 * undelivered-element handler is null; subclasses supply resumption and closing.
 */
package app.channels;

import callbacks.OnUndeliveredElement;

import kotlinx.coroutines.internal.a0_2;
import kotlinx.coroutines.internal.o_2;

public abstract class SendElement extends o_2 implements Send {
    @Override
    public a0_2 getResumeToken() {
        return ChannelSymbols.OFFER_SUCCESS;
    }

    public OnUndeliveredElement getOnUndeliveredElement(Object element) {
        return null;
    }

    public abstract void resumeSendClosed(Closed closed);
}
