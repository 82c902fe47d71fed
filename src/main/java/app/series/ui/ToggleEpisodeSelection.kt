/*
 * Event asking to toggle one episode's selection, identified by its hash.
 */
package app.series.ui

data class ToggleEpisodeSelection(val episodeHash: String) : DownloadsEvent
