/*
 * Subscription package click event; being a data class, equal values count as one repeat in
 * logEventOnce.
 */
package app.analytics.events

data class SubsPackageIDClicked(
    val theme: String,
    val campaignId: String,
    val packageId: String,
    val previousPage: String
) : Event
