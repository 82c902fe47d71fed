package app.events

import android.util.SparseArray

/** Receives the messages posted on [Analytics] under the ids it registered for. */
fun interface EventBusListener {
    fun onMessage(message: EventMessage2)
}

/**
 * The app's event bus: listeners register for an int event id, and each message posted under that
 * id is handed to them on the posting thread, in the order they registered. In-app notifications
 * (toasts) all go under [IN_APP_NOTIFICATION], whichever helper posts them.
 */
object Analytics {
    const val IN_APP_NOTIFICATION = 1
    const val SHOW_IN_APP_NOTIFICATION = IN_APP_NOTIFICATION
    const val PROD_GENERIC_TOAST_EVENT_KEY = IN_APP_NOTIFICATION
    const val IN_APP_MESSAGE = IN_APP_NOTIFICATION
    const val NAVIGATION_NOTIFICATION = 2
    const val MISSIONS_UPDATED = 3
    const val CLOSE_POPUP = 4
    const val PAYWALL_EVENT = 5
    const val PURCHASE_RESULT = 6
    const val ON_PAYMENT_SUCCESS = 7
    const val TIKTOK_LOGIN = 8
    const val EVENT_APPOPEN = 9
    const val EVENT_MATCHTERM = 10
    const val EVENT_HOME = 11
    const val tabSwitchEvent = 12
    const val PREMIUM_STATUS = 13
    const val NOTIFICATION_EVENT = 14
    const val BONUS_BASED_EVENT = 15
    const val defaultGroup = 16
    const val SeriesAction = 17
    /** A mission's share went out: the mission list is refreshed. */
    const val MissionAction = MISSIONS_UPDATED
    const val CloseAction = NAVIGATION_NOTIFICATION

    /** Listeners by event id. */
    @JvmField
    val registry = SparseArray<MutableList<EventBusListener>>()
    @JvmField
    val events = registry

    /** The bus itself, as the notification helpers take it. */
    @JvmField
    val instance = this
    @JvmField
    val logger = this
    @JvmField
    val tracker = this
    @JvmField
    val notificationChannel = this

    @JvmStatic
    fun register(eventId: Int, listener: EventBusListener) = synchronized(registry) {
        val listeners = registry.get(eventId) ?: mutableListOf<EventBusListener>().also { registry.put(eventId, it) }
        if (listener !in listeners) listeners.add(listener)
    }

    @JvmStatic
    fun unregister(eventId: Int, listener: EventBusListener) = synchronized(registry) {
        registry.get(eventId)?.remove(listener)
        Unit
    }

    @JvmStatic
    fun post(message: EventMessage2) {
        val listeners = synchronized(registry) { registry.get(message.eventId)?.toList() } ?: return
        listeners.forEach { it.onMessage(message) }
    }

    @JvmStatic
    fun post(eventId: Int, data: Any?) = post(EventMessage2(eventId, data))

    /** Shows an in-app notification: posts it under [IN_APP_NOTIFICATION]. */
    @JvmStatic
    fun showInAppNotification(notification: Any) = post(IN_APP_NOTIFICATION, notification)

    fun send(notification: Any) = showInAppNotification(notification)

    // The names the callers give the same calls.
    @JvmStatic fun subscribe(eventId: Int, listener: EventBusListener) = register(eventId, listener)
    @JvmStatic fun unsubscribe(eventId: Int, listener: EventBusListener) = unregister(eventId, listener)
    @JvmStatic fun bindToEventBus(eventId: Int, listener: EventBusListener) = register(eventId, listener)
    @JvmStatic fun unbindFromEventBus(eventId: Int, listener: EventBusListener) = unregister(eventId, listener)
    @JvmStatic fun registerEventListener(eventId: Int, listener: EventBusListener) = register(eventId, listener)
    @JvmStatic fun unregisterEventListener(eventId: Int, listener: EventBusListener) = unregister(eventId, listener)
    @JvmStatic fun removeListener(eventId: Int, listener: EventBusListener) = unregister(eventId, listener)
    @JvmStatic fun showNotification(notification: Any) = showInAppNotification(notification)
    @JvmStatic fun track(eventId: Int, data: Any?) = post(eventId, data)
    @JvmStatic fun post(bus: Analytics, notification: Any) = bus.showInAppNotification(notification)
    @JvmStatic fun post(queue: SparseArray<*>, notification: Any) = showInAppNotification(notification)
    @JvmStatic fun send(bus: Analytics, notification: Any) = bus.showInAppNotification(notification)
    @JvmStatic fun sendEvent(bus: Analytics, notification: Any) = bus.showInAppNotification(notification)
    @JvmStatic fun track(bus: Analytics, notification: Any) = bus.showInAppNotification(notification)
    @JvmStatic fun logEvent(bus: Analytics, notification: Any) = bus.showInAppNotification(notification)
}

/** The bus under the name some callers give it. */
typealias EventBus = Analytics
