/*
 * Successful purchase event; data-class equality over all twelve fields decides what logEventOnce
 * treats as a repeat.
 */
package app.analytics.events

data class SuccessfulPaid(
    val theme: String,
    val packageId: String,
    val packageType: String,
    val price: String,
    val episodeNumber: String = "",
    val serieSlug: String = "",
    val flow: String,
    val previousPage: String,
    val products: String? = null,
    val paywallType: String? = null,
    val category: String,
    val paymentMethod: String = "android"
) : Event
