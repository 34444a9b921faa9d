/*
 * Returns the shared CoroutineState.COROUTINE_SUSPENDED marker through a static accessor.
 */
package app.coroutine;

public abstract class CoroutinesKt extends CoroutineIntrinsics {
    public static final Object coroutineSuspended() {
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
