/*
 * Event that starts the view model's episode job for one slug.
 */
package app.foryou

data class OnEpisodesClicked(
    val slug: String
): ForYouEvent
