package app.analytics.events

/** A product was tapped on a paywall; the purchase starts. */
data class PaymentInitiatedEvent(
    val serieSlug: String,
    val episode: String,
    val flow: String,
    val category: String,
    val previousPage: String,
    val toggleClicked: Boolean,
    val template: String = "",
    val paywallType: String? = null,
    val products: String? = null,
    val packageId: String? = null,
) : Event
