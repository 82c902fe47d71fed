/*
 * Event value carrying only the reason a paywall failed to present, as text.
 */
package app.analytics.events

data class PaywallPresentFailed(
    val reason: String,
) : Event
