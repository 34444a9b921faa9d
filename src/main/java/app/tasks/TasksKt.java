/*
 * Suspends a coroutine until an async Task finishes and hands back its result or failure. Both
 * public functions end in awaitTaskWithCancellation, which answers an already complete task at
 * once. Otherwise it creates a cancellable continuation and attaches a completion listener that
 * runs through DirectExecutor. It then returns the continuation's current result, which is the
 * suspended marker while the task is still running.
 */
package app.tasks;

import async.CancellationToken;
import async.OnCompleteListener;
import async.Task;

import cancellable.CancellableContinuation;
import cancellable.CancellableContinuationImpl;

import coroutines.Continuation;

import java.util.concurrent.CancellationException;

import lang.Failures;
import lang.Outcome;

import probes.DebugProbes;

import app.coroutine.CoroutineIntrinsics;
import suspension.Interception;

public abstract class TasksKt {
    public static final Object awaitTask(Task task, Continuation continuation)
        {
            return awaitTaskWithCancellation(task, null, continuation);
        }
    // The cancellation token is accepted but not consulted
    public static final Object awaitTaskWithCancellation(Task task, CancellationToken cancellationSource, Continuation continuation)
    {
        // In this fast path an exception wins over cancellation, and a cancelled task without an
        // exception throws CancellationException.
        if (task.isComplete()) {
            Exception exception = task.getException();
            if (exception != null) {
                throw sneakyThrow(exception);
            }
            if (task.isCanceled()) {
                throw new CancellationException("Task " + task + " was cancelled normally.");
            }
            return task.getResult();
        }
        CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl(Interception.intercepted(continuation), 1);
        final CancellableContinuation cont = continuationImpl;
        continuationImpl.initCancellability();
        task.addOnCompleteListener(DirectExecutor.INSTANCE, new OnCompleteListener() {
            @Override
            public final void onComplete(Task completedTask) {
                // This follows the fast path's order: a failure resumes with the wrapped
                // exception, a cancellation cancels the continuation, and otherwise the result is
                // delivered.
                Exception failure = completedTask.getException();
                if (failure == null) {
                    if (completedTask.isCanceled()) {
                        CancellableContinuation.DefaultImpls.cancel$default(cont, null, 1, null);
                    } else {
                        Continuation resumed = cont;
                        Outcome.Companion companion = Outcome.Companion;
                        resumed.resumeWith(Outcome.wrap(completedTask.getResult()));
                    }
                } else {
                    Continuation resumed = cont;
                    Outcome.Companion companion = Outcome.Companion;
                    resumed.resumeWith(Outcome.wrap(Failures.createFailure(failure)));
                }
            }
        });

        // If the listener has already resumed cont by this point, getResult yields its value
        // rather than the suspended marker.
        Object result = continuationImpl.getResult();
        if (result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            DebugProbes.probeCoroutineSuspended(continuation);
        }

        return result;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the same throwable object is thrown; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
