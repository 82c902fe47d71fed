package app.paywall3

/** A paywall sheet's event, as its host hears it. */
typealias PayWallEvent = Event

/** The host of a paywall sheet: the sheet's events arrive in [onPayWallEvent]. */
interface PayWallEventListener : EventSink {
    fun onPayWallEvent(event: PayWallEvent)

    override fun accept(event: Event) = onPayWallEvent(event)
}
