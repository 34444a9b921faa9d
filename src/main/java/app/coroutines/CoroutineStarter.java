package app.coroutines;

import app.continuation.Continuation;
import app.coroutine.CoroutineIntrinsics;
import app.functions.OnUndeliveredElement;
import app.functions.Transform;
import app.lang.Result;
import app.lang.ResultUtils;
import app.lang.Unit;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

/** Coroutine starter utility */
public abstract class CoroutineStarter {
    /**
     * Resumes the given continuation with Unit through its dispatcher; a failure while doing so is
     * reported to the fatal completion.
     */
    public static final void startCoroutineNow(Continuation continuation, Continuation fatalCompletion) {
        try {
            // The continuation is wrapped first so the resume below goes through its dispatcher
            // instead of running the body on the caller's stack.
            Continuation intercepted = CoroutineIntrinsics.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            // No undelivered-element handler is passed here, unlike startCoroutineInContext.
            DispatchedContinuationKt.resumeCancellableWith$default(intercepted, Result.a(Unit.INSTANCE), null, 2, null);
        } catch (Throwable th) {
            // The failure goes to fatalCompletion, not to the continuation being started, and
            // resumeWithFailure rethrows it, so the caller still sees the exception.
            resumeWithFailure(fatalCompletion, th);
        }
    }

    /**
     * Creates a coroutine from the block and receiver and resumes it through its dispatcher; a
     * failure while doing so is reported to the completion.
     */
    public static final void startCoroutineInContext(Transform block, Object receiver, Continuation completion, OnUndeliveredElement onUndeliveredElement) {
        try {
            // The block is bound to the receiver and completion before interception, so the
            // completion receives the block's eventual result.
            Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutine(block, receiver, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.a(Unit.INSTANCE), onUndeliveredElement);
        } catch (Throwable th) {
            // The completion is resumed with the failure first, and then the exception propagates
            // to the caller.
            resumeWithFailure(completion, th);
        }
    }

    // Default-argument bridge: bit 4 of the mask drops the cancellation handler.
    public static void startCoroutineInContextDefault(Transform block, Object receiver, Continuation completion, OnUndeliveredElement onUndeliveredElement, int mask, Object marker) {
        // When mask bit 4 is set, the handler argument is ignored and null is used whatever was
        // passed.
        if ((mask & 4) != 0) {
            onUndeliveredElement = null;
        }
        startCoroutineInContext(block, receiver, completion, onUndeliveredElement);
    }

    /** Resumes the continuation with the failure and then rethrows it. */
    public static final void resumeWithFailure(Continuation continuation, Throwable exception) {
        try {
            Result.Companion companion = Result.Companion;
            // The completion sees the failure before it is thrown. If resumeWith itself throws,
            // that throwable is the one rethrown instead.
            continuation.resumeWith(Result.a(ResultUtils.createFailure(exception)));
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so checked exceptions pass through undeclared. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)", because
        // the method never returns.
        throw (T) thrown;
    }
}
