/*
 * Holds four required texts: theme, campaign id, package id and previous page.
 */
package app.analytics.events

data class CoinpackageIDClicked(
    val theme: String,
    val campaignId: String,
    val packageId: String,
    val previousPage: String,
) : Event
