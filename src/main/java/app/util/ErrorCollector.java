/*
 * A thread-safe error accumulator, held as an AtomicReference, that delegates adding errors and
 * taking them once to ErrorCollectors.
 */
package app.util;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference<Throwable> {

    public boolean addThrowable(Throwable throwable) {
        return ErrorCollectors.addThrowable(this, throwable);
    }

    public Throwable takeThrowable() {
        return ErrorCollectors.takeThrowable(this);
    }

}
