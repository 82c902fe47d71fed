/*
 * Suggestion close event carrying the slug and how long it was viewed.
 */
package app.analytics.events

data class SuggestionV2Closed(
    val slug: String,
    val viewDuration: Long
) : Event
