/*
 * Holds slug and episode; the dubbing and subtitle languages are nullable but have no default, so
 * callers must pass them.
 */
package app.analytics.events

data class DownloadCtaClicked(
    val serieSlug: String,
    val episode: String,
    val dubbingLanguage: String?,
    val subtitleLanguage: String?,
) : Event
