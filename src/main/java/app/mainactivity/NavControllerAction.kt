package app.mainactivity

import androidx.navigation.NavHostController
import app.main.PlaybackPosition
import app.player.Player2

/**
 * Navigation callbacks of the main content on [navController], one per [kind]. Kind 1 opens the
 * player of the series at [PlaybackPosition] from the given episode (0: where the player chooses).
 */
class NavControllerAction(
    private val navController: NavHostController,
    private val kind: Int,
) : (Int, PlaybackPosition) -> Unit {
    override fun invoke(episode: Int, position: PlaybackPosition) {
        when (kind) {
            else -> navController.navigate(Player2(slug = position.slug, episodeNumber = episode.takeIf { it > 0 }))
        }
    }
}
