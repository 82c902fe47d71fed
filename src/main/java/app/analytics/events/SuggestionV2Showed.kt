/*
 * Suggestion display event; episodeNumber is an Int here, unlike the String episode fields
 * elsewhere.
 */
package app.analytics.events

data class SuggestionV2Showed(
    val slug: String,
    val episodeNumber: Int,
    val isPremium: Boolean,
    val previousPage: String
) : Event
