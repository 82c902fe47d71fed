/*
 * Does the same one-shot work as ContextCoroutine for a completion whose context is
 * EmptyCoroutineContext. It builds on RestrictedContinuationImpl, so it carries no context of its
 * own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class EmptyContextCoroutine(
    completion: Continuation<Any?>,
    private val receiver: Continuation<*>,
    private val block: Function2<Any?, Continuation<*>, Any?>,
) : RestrictedContinuationImpl(completion) {
    // 0: block not started, 1: block started, 2: completed
    private var label = 0

    /**
     * The first resume starts the block, and the second returns its result. Any later resume
     * throws.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failed start result is thrown before the block is invoked.
                result.getOrThrow()
                @Suppress("UNCHECKED_CAST")
                return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
