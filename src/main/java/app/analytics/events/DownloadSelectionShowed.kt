/*
 * Holds a slug with nullable dubbing and subtitle languages that callers must still pass.
 */
package app.analytics.events

data class DownloadSelectionShowed(
    val serieSlug: String,
    val dubbingLanguage: String?,
    val subtitleLanguage: String?,
) : Event
