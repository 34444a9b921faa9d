package app.util;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ErrorCollectors {

    /**
     * Once takeThrowable stores this, every later addThrowable returns false and collects nothing.
     */
    public static final Throwable SENTINEL = new Sentinel();

    /**
     * Collect the throwable and concatenate with previously collected exceptions if present.
     */
    public static boolean addThrowable(AtomicReference<Throwable> errorReference, Throwable throwable) {
        Throwable exception;
        Throwable next;
        // Another thread may change the reference between get and compareAndSet. On a failed swap,
        // next is rebuilt from the fresh value and the swap is retried.
        do {
            exception =  errorReference.get();

            // Stop if an exception was reported via takeThrowable()
            if (exception == SENTINEL) return false;

            if (exception == null) next = throwable;
            else next = new io.reactivex.exceptions.CompositeException(exception, throwable);
        } while (!errorReference.compareAndSet(exception, next));
        return true;

    }

    /**
     * Returns the exception from an error accumulator and clears the error.
     */
    public static Throwable takeThrowable(AtomicReference<Throwable> errorReference) {
        Throwable error =  errorReference.get();
        // The write is skipped when the errors were already taken. Otherwise the reference is
        // sealed, and the call returns null if nothing was collected. A second call returns
        // SENTINEL itself, not null.
        if (error != SENTINEL) error = errorReference.getAndSet(SENTINEL);
        return error;
    }

    /**
     * Converts Throwable to a RuntimeException. Rethrows any Error instances.
     * Other errors are wrapped in a RuntimeException.
     */
    public static RuntimeException asRuntimeException(Throwable e) {
        // Errors are thrown here rather than wrapped, so no return value is produced for them.
        if (e instanceof Error) throw (Error) e;
        else if (e instanceof RuntimeException) return (RuntimeException) e;
        else return new RuntimeException(e);
    }

    /**
     * Marker stored once the errors have been taken, so no further errors are accepted.
     */
    public static final class Sentinel extends Throwable {

        public Sentinel() {
            super("No further exceptions");
        }

        /**
         * No stack is captured for the shared marker.
         */
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }

}
