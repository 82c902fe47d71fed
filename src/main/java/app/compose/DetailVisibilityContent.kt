/*
 * Implements Lambda3 to render DetailActions.actionRow from the stored detail, localization,
 * process, dubbing and loading values, taking the Composer from the second argument and ignoring
 * the other two.
 */
package app.compose

import app.lambda.Lambda3
import app.model.Dubbing
import app.model3.SeriesDetail
import app.model3.SeriesEpisode
import app.player.VideoLocalization
import androidx.compose.runtime.Composer

class DetailVisibilityContent(
    val detail: SeriesDetail,
    val localization: VideoLocalization,
    val episode: SeriesEpisode,
    val process: (Int) -> Unit,
    val dubbing: Dubbing?,
    val loading: Boolean
) : Lambda3 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        // Only the episode number reaches the row, where it becomes selectedEpisode for the
        // favorites and share callbacks.
        val episodeNumber = this.episode.number

        DetailActions.actionRow(
            this.detail,
            this.localization,
            episodeNumber,
            this.process,
            this.dubbing,
            this.loading,
            composer,
            0
        )
        return Unit
    }
}
