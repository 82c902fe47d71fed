/*
 * Holds a cancellable task alongside a subscriber that stays mutable and may be null.
 */
package app.coroutine

import app.sdk.Subscriber
import app.task.CancellableTask

data class Dependency(
    val mutex: CancellableTask,
    var subscriber: Subscriber? = null
)
