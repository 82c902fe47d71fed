package app.analytics.events

/** A product card was tapped on a paywall. */
data class ProductTapped(
    val theme: String,
    val campaignId: String,
    val packageId: String,
    val previousPage: String,
) : Event
