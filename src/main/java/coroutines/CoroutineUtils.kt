/*
 * Starts blocks of the form (receiver, continuation) as coroutines. createCoroutine reuses the
 * block's own create when it is a compiled suspend lambda. Otherwise it wraps the block in the
 * context-free or the context-carrying continuation, chosen by the completion's context.
 * startCoroutine calls the block at once instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal fun Function2<Any?, Continuation<*>, Any?>.createCoroutine(
    receiver: Continuation<*>,
    completion: Continuation<*>,
): Continuation<Any?> {
    // A compiled suspend lambda already knows how to build its own state machine from the receiver
    // and completion.
    if (this is BaseContinuationImpl) {
        @Suppress("UNCHECKED_CAST")
        return (this.create(receiver, completion) as Continuation<Any?>)
    }
    val context = completion.context
    @Suppress("UNCHECKED_CAST")
    return if (context === EmptyCoroutineContext) {
        EmptyContextCoroutine(completion as Continuation<Any?>, receiver, this)
    } else {
        ContextCoroutine(completion as Continuation<Any?>, context, this, receiver)
    }
}

/**
 * Only ContinuationImpl instances are passed through interception, and any other continuation is
 * returned unchanged.
 */
internal fun Continuation<*>.intercepted(): Continuation<*> =
    (this as? ContinuationImpl)?.intercepted() ?: this

internal fun Function2<Any?, Continuation<*>, Any?>.startCoroutine(
    value: Any?, completion: Continuation<*>,
): Any? {
    val context = completion.context
    // Wraps the completion depending on whether it carries a non-empty context
    val continuation =
        if (context === EmptyCoroutineContext) EmptyContextContinuation(completion) else ContextContinuation(completion, context)
    // The block runs on the caller's thread. Its return value is either the result or the
    // suspension marker.
    return invoke(value, continuation)
}
