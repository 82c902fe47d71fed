/*
 * Event with ten string fields, where only name, type, paywallType and products may be null and
 * the episode number is kept as text.
 */
package app.analytics.events

data class PaywallShowed(
    val name: String?,
    val template: String,
    val slug: String,
    val episodeNumber: String,
    val flow: String,
    val category: String,
    val previousPage: String,
    val type: String?,
    val paywallType: String?,
    val products: String?,
) : Event
