package app.analytics.events

/** The purchase of a paywall package started: the paywall, the package and its position. */
data class PurchaseEvent(
    val paywallName: String,
    val packageID: String,
    val position: String,
) : Event
