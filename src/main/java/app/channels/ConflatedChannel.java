/*
 * Keeps at most one element in a lock-guarded slot. An offer hands the element to a waiting
 * receiver only while the slot is empty, and otherwise overwrites the slot. A poll takes the
 * element from the slot and leaves it empty.
 */
package app.channels;

import java.util.concurrent.locks.ReentrantLock;

import callbacks.OnUndeliveredElement;

import kotlinx.coroutines.internal.i0_2;
import kotlinx.coroutines.internal.v_2;

/**
 * Channel that keeps at most one element: a new element replaces the stored one.
 * All access to the stored value is guarded by {@link #lock}.
 */
public class ConflatedChannel extends AbstractChannel {
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * EMPTY marks a vacant slot, and pollInternal restores it after taking an element.
     */
    public Object value = ChannelSymbols.EMPTY;

    public ConflatedChannel(OnUndeliveredElement onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    /**
     * Called under lock. The slot takes the new element even when the replaced one yields a
     * non-null result from v_2.d. That result is returned for the caller to throw.
     */
    public final i0_2 updateValueLocked(Object element) {
        Object previous = this.value;
        i0_2 undeliveredElementException = null;
        if (previous != ChannelSymbols.EMPTY) {
            // the replaced element is reported as undelivered
            OnUndeliveredElement onUndeliveredElement = this.onUndeliveredElement;
            if (onUndeliveredElement != null) {
                undeliveredElementException = v_2.d(onUndeliveredElement, previous, null, 2, null);
            }
        }
        this.value = element;
        return undeliveredElementException;
    }

    @Override
    public String getBufferDebugString() {
        lock.lock();
        try {
            return "(value=" + value + ")";
        } finally {
            lock.unlock();
        }
    }

    // result is OFFER_SUCCESS, a resume token or Closed
    @Override
    public Object offerInternal(Object element) {
        // Set only when a waiter accepted the element, so its completion can run after the lock is
        // released.
        Send resumed = null;
        // must do writer synchronization with lock
        lock.lock();
        try {
            Closed closedForSend = getClosedForSend();
            if (closedForSend != null) {
                return closedForSend;
            }
            // Waiters are polled only while nothing is stored. A waiter whose tryResumeSend
            // returns null is discarded and the next one is polled, until one accepts, the queue
            // runs out or a Closed appears.
            if (value == ChannelSymbols.EMPTY) {
                while (true) {
                    Send receive = pollReceive();
                    if (receive == null) {
                        break;
                    }
                    if (receive instanceof Closed) {
                        return receive;
                    }
                    if (receive.tryResumeSend(element, null) != null) {
                        resumed = receive;
                        break;
                    }
                }
            }
            if (resumed == null) {
                // no one took the element -> store it
                i0_2 undeliveredElementException = updateValueLocked(element);
                if (undeliveredElementException != null) {
                    throw undeliveredElementException;
                }
                return ChannelSymbols.OFFER_SUCCESS;
            }
        } finally {
            lock.unlock();
        }
        // unlock before completing receive
        resumed.completeResumeSend(element);
        return resumed.getResumeToken();
    }

    @Override
    public boolean addReceive(SendElement receive) {
        // Registering under the same lock keeps a receiver from being added between
        // offerInternal's poll of waiters and its write to the slot.
        lock.lock();
        try {
            return super.addReceive(receive);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return false;
    }

    @Override
    public final boolean isBufferEmpty() {
        lock.lock();
        try {
            return value == ChannelSymbols.EMPTY;
        } finally {
            lock.unlock();
        }
    }

    // result is the element, POLL_FAILED or Closed
    @Override
    public Object pollInternal() {
        Object result;
        // must do reader synchronization with lock
        lock.lock();
        try {
            // Take and clear under the lock: a stored element is returned once. An empty slot
            // yields the close cause if the channel is closed for send, and POLL_FAILED otherwise.
            result = this.value;
            if (result == ChannelSymbols.EMPTY) {
                Object closedForSend = getClosedForSend();
                return closedForSend == null ? ChannelSymbols.POLL_FAILED : closedForSend;
            }
            this.value = ChannelSymbols.EMPTY;
        } finally {
            lock.unlock();
        }
        return result;
    }
}
