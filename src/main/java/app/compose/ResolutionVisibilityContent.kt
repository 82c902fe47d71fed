/*
 * Implements Lambda3 to hand all twelve stored values, in constructor order, to
 * PlayerControls.ControlsBar, with the Composer taken from the second argument; the first and
 * third arguments are not read.
 */
package app.compose

import app.lambda.Lambda3
import app.model3.SeriesEpisode
import app.player.VideoSpeed
import app.player.VideoLocalization
import androidx.compose.runtime.Composer
import com.ss.ttvideoengine.Resolution

class ResolutionVisibilityContent(
    val visible: Boolean,
    val active: Boolean,
    val speed: VideoSpeed,
    val index: Int?,
    val resolution: Resolution,
    val episode: SeriesEpisode,
    val fraction: Float,
    val localization: VideoLocalization,
    val onClick: () -> Unit,
    val onSelect: (Int) -> Unit,
    val onChange: (Int) -> Unit,
    val checked: Boolean
) : Lambda3 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer

        // The values are fixed at construction, so ControlsBar sees new speed, resolution,
        // progress or callbacks only through a new instance; a null index is forwarded as it is.
        PlayerControls.ControlsBar(
            this.visible,
            this.active,
            this.speed,
            this.index,
            this.resolution,
            this.episode,
            this.fraction,
            this.localization,
            this.onClick,
            this.onSelect,
            this.onChange,
            this.checked,
            composer,
            0
        )
        return Unit
    }
}
