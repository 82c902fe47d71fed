/*
 * Carries a downloaded episode to play, typed as DownloadsEventBase rather than DownloadsEvent.
 */
package app.series.ui

import app.model2.DownloadedEpisode

data class PlayEpisode(val episode: DownloadedEpisode) : DownloadsEventBase
