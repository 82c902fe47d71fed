/*
 * Has the same four fields as DownloadCtaClicked, so one set of values can build both.
 */
package app.analytics.events

data class DownloadSucceeded(
    val serieSlug: String,
    val episode: String,
    val dubbingLanguage: String?,
    val subtitleLanguage: String?,
) : Event
