package app.carousel

import app.size.Size2
import app.target.TaskTarget
import app.task.TaskListener
import app.task.TaskOptions
import app.task.TaskSource
import app.work.PendingTask

/**
 * The fallback variant of [StartupTaskContinuation]: an image request of Coil's internals (size,
 * source key, target, options, listener) awaited on classes that are not Coil's public API; no app
 * code creates it. Kept here, out of the build.
 */
class StartupTaskContinuationLeftOut(
    private var firstArg: Any?,
    private var secondArg: Any?,
    private var thirdArg: Any?,
    private var fourthArg: Any?,
    private var fifthArg: Any?,
) {
    suspend fun run(): Any? {
        when (0) {
            else -> {
                val size = firstArg as Size2
                // The same size is passed twice. The listener is only passed as a non-null flag
                // and never invoked here.
                return PendingTask(
                    size,
                    (secondArg as TaskSource).config.key,
                    0,
                    size,
                    thirdArg as TaskTarget,
                    fourthArg as TaskOptions,
                    (fifthArg as TaskListener?) != null
                ).await()
            }
        }
    }
}
