package app.context

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Creates the context for a new coroutine of this scope, adding [Dispatchers.Default]
 * when the combined context has no interceptor.
 */
fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = coroutineContext.mergeContexts(context, true)
    // Default is added only when no interceptor is present. The identity check skips the key
    // lookup when the combined context is Default itself.
    val debug = if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        combined + Dispatchers.Default else combined
    return debug
}

/**
 * Combines this context with [context]. When either side holds context-related storage
 * elements, both sides are folded again before being combined.
 */
fun CoroutineContext.mergeContexts(context: CoroutineContext, check: Boolean): CoroutineContext {
    val hasElement = fold(false) { result, element ->
        result || element is ContextRelatedStorage
    }
    val hasElementDebug = context.fold(false) { result, element ->
        result || element is ContextRelatedStorage
    }
    // With no storage elements on either side, plain addition gives the same result without any
    // folding.
    if (!hasElement && !hasElementDebug) {
        // fast path
        return this + context
    }
    // slow path: rebuild both contexts element by element
    var result = context
    val folded = fold<CoroutineContext>(EmptyCoroutineContext) { acc, element -> acc + element }
    if (hasElementDebug) {
        // Only the incoming context's storage elements are replaced by copyForChild(). This side's
        // elements are re-added unchanged.
        result = result.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
            if (element is ContextRelatedStorage)
                acc + element.copyForChild() else acc + element
        }
    }
    // Elements from context are added last, so they override same-key elements of this context.
    return folded + result
}

/**
 * Finds the nearest undispatched coroutine in the caller chain of [cont] and saves [result]
 * as its thread context. Returns that coroutine, or null when there is none.
 */
fun updateUndispatchedCompletion(
    cont: Continuation<*>,
    context: CoroutineContext,
    result: Any?
): UndispatchedCoroutine? {
    if (cont !is CoroutineStackFrame) return null // not a coroutine -- don't fixup anything
    if (context[UndispatchedMarker] == null) {
        return null
    }
    // find nearest UndispatchedCoroutine in the stack
    var undispatchedCompletion: UndispatchedCoroutine? = null
    var frame: CoroutineStackFrame = cont
    // The walk stops at an ItemKeyFactory frame or at the top of the caller chain, leaving the
    // result null.
    while (frame !is ItemKeyFactory) {
        frame = frame.callerFrame ?: break
        if (frame is UndispatchedCoroutine) {
            undispatchedCompletion = frame
            break
        }
    }
    undispatchedCompletion?.saveThreadContext(context, result)
    return undispatchedCompletion
}
