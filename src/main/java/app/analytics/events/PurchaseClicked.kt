package app.analytics.events

/** A package's buy button was tapped: who, which package and product, and where. */
data class PurchaseClicked(
    val userId: String,
    val packageId: String,
    val productId: String,
    val subscriptionManager: String,
) : Event
