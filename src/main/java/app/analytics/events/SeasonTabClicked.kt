/*
 * Event for a series slug with season, time and episode number as Ints, while previous page and
 * category may be null.
 */
package app.analytics.events

data class SeasonTabClicked(
    val slug: String,
    val season: Int,
    val time: Int,
    val episodeNumber: Int,
    val previousPage: String?,
    val category: String?,
) : Event
