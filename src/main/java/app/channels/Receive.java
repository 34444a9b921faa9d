/*
 * Abstract receive waiter resumed in two steps, try then complete; closing notification does
 * nothing unless overridden.
 */
package app.channels;

import kotlinx.coroutines.internal.a0_2;
import kotlinx.coroutines.internal.o_2;

public abstract class Receive extends o_2 {
    public abstract a0_2 tryResumeReceive(o_2.b_2 idempotent);

    public abstract void completeResumeReceive();

    public void resumeReceiveClosed() {}

    public abstract Object getElement();
}
