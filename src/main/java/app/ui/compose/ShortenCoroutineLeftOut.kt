@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

// stays out: kind 14 of ShortenCoroutine that nothing creates, moved aside unchanged (the
// coroutine library's own interruptible blocking call under app names).

import app.exclusive.ExclusiveLambda
import blocking.BlockingTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.job

internal fun ShortenCoroutine.leftOutKind(result: Result<Any?>): Any? {
        when (caseIndex) {
            14 -> {
                result.throwOnFailure()
                val scopeContext = (this.capture2 as CoroutineScope).coroutineContext
                val task = this.capture1 as ExclusiveLambda
                try {
                    val threadState = ThreadState()
                    threadState.setup(scopeContext.job)
                    try {
                        // ThreadState ties this thread's interrupt to cancellation of the scope's
                        // job while the blocking task runs.
                        return BlockingTask.execute(task.arg as BlockingTask)
                    } finally {
                        // The interrupt flag is cleared even on failure, so a cancellation is not
                        // left pending on the thread for later work.
                        threadState.clearInterrupt()
                    }
                } catch (e: InterruptedException) {
                    // An interrupt is reported as coroutine cancellation, with the
                    // InterruptedException kept as the cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
        }
        return Unit
}
