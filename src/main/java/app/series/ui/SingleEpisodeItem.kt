/*
 * Wraps one downloaded episode as a delete-dialog type, printed as SingleEpisode(...) by toString.
 */
package app.series.ui

import app.model2.DownloadedEpisode
import dialog.DeleteDialogType

data class SingleEpisodeItem(
    val episode: DownloadedEpisode
) : DeleteDialogType() {
    override fun toString(): String = "SingleEpisode(episode=$episode)"
}
