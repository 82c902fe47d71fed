package app.context

import app.lambda.OverlayViewManager1

/**
 * Completed state of a cancellable continuation: its result together with the
 * cancellation actions attached to it.
 *
 * @property result the value the continuation completed with
 * @property cancelHandler handler attached to the continuation
 * @property onCancellation callback attached for cancellation
 * @property idempotentResume token of an idempotent resume, if any
 * @property cancelCause cause of the cancellation, if any
 */
internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler?,
    @JvmField val onCancellation: OverlayViewManager1<Throwable, Unit>?,
    @JvmField val idempotentResume: Any?,
    @JvmField val cancelCause: Throwable?
) {
    /**
     * idempotentResume is always null with this constructor. Every other argument except result
     * defaults to null.
     */
    constructor(
        result: Any?,
        cancelHandler: CancelHandler? = null,
        onCancellation: OverlayViewManager1<Throwable, Unit>? = null,
        cancelCause: Throwable? = null
    ) : this(result, cancelHandler, onCancellation, null, cancelCause)
}
