package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import nc.throwOnFailure
import sc.BaseContinuationImpl
import sc.ContinuationImpl
import sc.RestrictedContinuationImpl
import sc.probeCoroutineCreated

/**
 * Returns the intercepted continuation when this is a [ContinuationImpl],
 * otherwise this continuation itself.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this

/**
 * Creates a coroutine from this suspending function with the given receiver [value],
 * without interception. The coroutine runs when the returned continuation is resumed
 * and its result is passed to [completion].
 */
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    value: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // The completion goes through probeCoroutineCreated before either branch, so both branches
    // build on the same probed completion.
    val probeCompletion = probeCoroutineCreated(completion)
    // A suspend lambda that already extends BaseContinuationImpl builds its own state machine
    // through create; any other suspend function is wrapped in a small state machine instead.
    return if (this is BaseContinuationImpl)
        create(value, probeCompletion)
    else {
        createCoroutineFromSuspendFunction(probeCompletion) {
            @Suppress("UNCHECKED_CAST")
            (this as Function2<R, Continuation<T>, Any?>).invoke(value, it)
        }
    }
}

private inline fun <R> createCoroutineFromSuspendFunction(
    completion: Continuation<R>,
    crossinline block: (Continuation<R>) -> Any?
): Continuation<Unit> {
    val context = completion.context
    // An empty context uses the restricted base. Any other context is passed to ContinuationImpl
    // so the coroutine keeps that context.
    return if (context === EmptyCoroutineContext)
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            private var label = 0

            // label 0 runs the block once, rethrowing a failure passed to the first resume. label
            // 1 takes the value delivered after the block suspended. Any further resume fails.
            override fun invokeSuspend(result: Any?): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        throwOnFailure(result)
                        block(this) // run the block, which may suspend
                    }
                    1 -> {
                        label = 2
                        throwOnFailure(result) // this is the result if the block has suspended
                        result // directly return result
                    }
                    else -> error("This coroutine had already completed")
                }
        }
    else
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Any?): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        throwOnFailure(result)
                        block(this) // run the block, which may suspend
                    }
                    1 -> {
                        label = 2
                        throwOnFailure(result) // this is the result if the block has suspended
                        result // directly return result
                    }
                    else -> error("This coroutine had already completed")
                }
        }
}
