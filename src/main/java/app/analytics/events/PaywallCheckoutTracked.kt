package app.analytics.events

/** The store's checkout was opened for a paywall package: the paywall theme, the package and where it was shown. */
data class PaywallCheckoutTracked(
    val theme: String?,
    val id: String,
    val name: String,
    val position: String,
) : Event
