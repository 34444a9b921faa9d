package app.coroutines;

import app.collections.TypeIntrinsics;
import app.continuation.Continuation;
import app.continuation.CoroutineContext;
import app.coroutine.CoroutinesKt;
import app.functions.Transform;
import app.jobs.CompletedExceptionally;
import app.jobs.ResumeUtils;
import app.lang.Result;
import app.lang.ResultUtils;
import app.probes.ContinuationHelper;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

/** Helper utilities for running coroutine blocks in the caller's thread */
public abstract class CoroutineBlockRunner {

    /**
     * Runs the block with the completion's context installed. Unless the block suspends, the
     * completion is resumed with its result, or with the failure it threw.
     */
    public static final void runBlockAndResume(Transform block, Object receiver, Continuation completion) {
        // The block and both resumes below use this wrapper rather than completion directly.
        Continuation safeCompletion = ContinuationHelper.makeSafe(completion);
        Object value;
        try {
            CoroutineContext context = completion.getContext();
            // The completion's context is installed on this thread, and oldValue is kept so it can
            // be restored.
            Object oldValue = ThreadContextKt.updateThreadContext(context, null);
            try {
                // The block must accept two arguments, the receiver and the continuation.
                value = ((Transform) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, safeCompletion);
            } finally {
                // The context is restored even when the block throws, and before any resume below
                // runs.
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            // An exception from the block or the context update becomes a failure result, so
            // nothing propagates to the caller.
            safeCompletion.resumeWith(Result.a(ResultUtils.createFailure(th)));
            return;
        }
        // A suspended block resumes the completion itself later, so resuming here would resume it
        // twice.
        if (value != CoroutinesKt.getCOROUTINE_SUSPENDED()) {
            safeCompletion.resumeWith(Result.a(value));
        }
    }

    /**
     * Runs the block in the scope and returns the completed value or the suspension marker; a
     * failure the scope completed with is rethrown.
     */
    public static final Object invokeBlockInScope(ScopeCoroutine scope, Object receiver, Transform block) {
        Object result;
        try {
            // The scope is passed as the block's continuation.
            Object response = ((Transform) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, scope);
            if (response != CoroutinesKt.getCOROUTINE_SUSPENDED()) {
                result = response;
            } else {
                // On suspension the marker is returned before the scope is given any result.
                return CoroutinesKt.getCOROUTINE_SUSPENDED();
            }
        } catch (Throwable th) {
            // A thrown exception is handed to the scope as an exceptional result instead of
            // escaping.
            result = new CompletedExceptionally(th, false, 2, null);
        }
        // The value returned here, not the block's value, decides what this method returns.
        Object state = scope.d0(result);
        if (state == ResumeUtils.NO_RESULT) {
            return CoroutinesKt.getCOROUTINE_SUSPENDED();
        }
        if (!(state instanceof CompletedExceptionally)) {
            return ResumeUtils.success(state);
        }
        // The exceptional state's cause is rethrown unchecked.
        throw sneakyThrow(((CompletedExceptionally) state).cause);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
