/*
 * Holds episode, time and season as Int, two flags, and a nullable previous page and category.
 */
package app.analytics.events

data class WatchSeries(
    val watchHalf: Boolean,
    val slug: String,
    val episodeNumber: Int,
    val time: Int,
    val season: Int,
    val auto: Boolean,
    val previousPage: String?,
    val category: String?,
) : Event
