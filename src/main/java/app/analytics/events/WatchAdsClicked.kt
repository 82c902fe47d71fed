/*
 * Holds episode and season as text, unlike WatchSeries, and a nullable previous page.
 */
package app.analytics.events

data class WatchAdsClicked(
    val serieSlug: String,
    val episodeNumber: String,
    val season: String,
    val category: String,
    val previousPage: String?,
) : Event
