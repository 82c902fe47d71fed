package dev.shorten.ui.navigation

import app.model3.Series
import kotlinx.coroutines.flow.MutableSharedFlow

/** Requests to open the player from outside the graph; AppNavHost navigates for each one. */
object NavigationEvents {
    val navigationState = MutableSharedFlow<PlayerLaunch>(extraBufferCapacity = 1)
}

/** A series, or only a slug for an external launch, with the episode index and source names. */
data class PlayerLaunch(
    val objectExtra: Series?,
    val nextEpisodeSlug: String?,
    val introExtra: String?,
    val remoteIndexExtra: Int?,
    val slugExtra: String?,
)
