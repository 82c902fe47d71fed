package notifier

import androidx.lifecycle.LifecycleObserver

/**
 * A listener of an EventNotifier; it is a lifecycle observer, so a lifecycle can add and remove it.
 */
interface EventListener : LifecycleObserver
