/*
 * Implements Lambda3 to render a series description through ExpandableDescription.draw, using the
 * Composer passed as the second argument; the first and third arguments are not read. It reads the
 * description, the see-more and see-less labels and the current expanded flag on every call. The
 * click callback is an ActionHandler built from the player and expandedState and kept in a
 * composer slot between calls.
 */
package app.compose

import app.lambda.Lambda3
import app.model3.SeriesDetail
import app.player.Player2
import app.player.VideoLocalization
import app.profile.ActionHandler
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class DescriptionVisibilityContent(
    val visible: Boolean,
    val detail: SeriesDetail,
    val localization: VideoLocalization,
    val player: Player2,
    val expandedState: MutableState<Boolean>
) : Lambda3 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        val description = this.detail.description
        val txtSeeLess = this.localization.txtSeeLess
        val txtSeeMore = this.localization.txtSeeMore
        val state = this.expandedState
        val isExpanded = state.value

        val player = this.player
        val hasChanged = composer.o(player)
        var nextSlot = composer.F()

        // A new ActionHandler is built and stored only when hasChanged is true or the slot still
        // holds Composer.Companion.a; otherwise the stored object is reused, and the cast below
        // requires it to be a zero-argument function.
        if (hasChanged || nextSlot === Composer.Companion.a) {
            nextSlot = ActionHandler(25, player, state)
            composer.A(nextSlot)
        }

        ExpandableDescription.draw(
            this.visible,
            description,
            txtSeeLess,
            txtSeeMore,
            isExpanded,
            nextSlot as () -> Unit,
            composer,
            0
        )
        return Unit
    }
}
