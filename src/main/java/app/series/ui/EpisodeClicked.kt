/*
 * Event for a tap on one downloaded episode, sent as a DownloadsEvent.
 */
package app.series.ui

import app.model2.DownloadedEpisode

data class EpisodeClicked(val episode: DownloadedEpisode) : DownloadsEvent
