/*
 * Wraps a two-argument block as a resumable coroutine that carries a given non-empty context. On
 * the first resume it runs the block with the receiver and itself as continuation. On the second
 * resume it passes the block's result to the completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContextCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function2<Any?, Continuation<*>, Any?>,
    private val receiver: Continuation<*>,
) : ContinuationImpl(completion, context) {
    // 0: block not started, 1: block started, 2: completed
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // The label is advanced before the invoke, so a resume after the block suspends
                // reaches the next branch.
                label = 1
                // A failure delivered with the start resume is rethrown here, and the block then
                // never runs.
                result.getOrThrow()
                @Suppress("UNCHECKED_CAST")
                return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // This is the block's eventual result after it suspended, and it is handed to the
                // completion.
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
