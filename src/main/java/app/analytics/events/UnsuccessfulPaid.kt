/*
 * Failed purchase event; unlike SuccessfulPaid, series, episode and category may be null, and
 * paywallType defaults to "player".
 */
package app.analytics.events

data class UnsuccessfulPaid(
    val packageId: String,
    val price: String,
    val flow: String,
    val previousPage: String,
    val serieSlug: String?,
    val episodeNumber: String?,
    val category: String?,
    val theme: String,
    val paywallType: String = "player",
    val products: String?,
    val reason: String?,
    val paymentMethod: String = "android"
) : Event
