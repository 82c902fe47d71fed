package notifier

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Base of the event buses of AresX and Momus: listeners are added and removed, publish turns an
 * event into a call on every listener.
 */
abstract class EventNotifier<E : Event, L : EventListener> {
    private val listeners = CopyOnWriteArraySet<L>()

    fun addListener(listener: L) {
        listeners.add(listener)
    }

    fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    protected fun call(block: L.() -> Unit) {
        listeners.forEach { it.block() }
    }

    abstract fun publish(value: E)
}
