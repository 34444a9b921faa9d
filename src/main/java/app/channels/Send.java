package app.channels;

import kotlinx.coroutines.internal.a0_2;
import kotlinx.coroutines.internal.o_2;

/**
 * Waiter that the channel can hand an element to.
 */
public interface Send {
    /**
     * Tries to resume this waiter with the element; returns null when it could not be resumed.
     */
    a0_2 tryResumeSend(Object element, o_2.b_2 otherOp);

    /**
     * Completes a successful {@link #tryResumeSend}.
     */
    void completeResumeSend(Object element);

    /**
     * Token the channel returns after this waiter was resumed.
     */
    Object getResumeToken();
}
