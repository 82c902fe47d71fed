/*
 * Event asking to delete one downloaded episode, sent as a DownloadsEvent.
 */
package app.series.ui

import app.model2.DownloadedEpisode

data class DeleteEpisodeClicked(val episode: DownloadedEpisode) : DownloadsEvent
