/*
 * Holds a single required reason text, and equality compares only that text.
 */
package app.analytics.events

data class DownloadFailed(
    val reason: String,
) : Event
