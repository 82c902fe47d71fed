package app.mainscreen

import androidx.lifecycle.Lifecycle

/**
 * Wraps a lifecycle event so it can be dispatched as a MainNavEvent.
 */
data class OnLifecycleEvent(val event: Lifecycle.Event) : MainNavEvent
