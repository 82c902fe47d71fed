package app.player

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The route of the episode player, as PlayerViewModel reads it from the SavedStateHandle. Every
 * argument has a built-in navigation type. An offline (downloaded) episode comes with its file,
 * play token, quality and subtitles; the other episodes are fetched by slug.
 */
@Serializable
@SerialName("dev.shorten.ui.presentation.player.Player2")
data class Player2(
    val slug: String,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val thumbnail: String? = null,
    val seriesId: String? = null,
    val episodeNumber: Int? = null,
    val episodeCount: Int = 0,
    val episodeHash: String? = null,
    val episodeTitle: String? = null,
    val episodeImage: String? = null,
    val duration: Int = 0,
    val isOffline: Boolean = false,
    val offlinePath: String? = null,
    val authToken: String? = null,
    val quality: Int? = null,
    val subtitlesJson: String? = null,
    val subtitleIndex: Int = 0,
    @JvmField val sourceNavigation: String? = null,
    val previousPage: String? = null,
    val downloadSource: String? = null,
    val time: Int? = null,
    val timeStamp: String? = null,
    val isDeeplink: Boolean = false,
    @JvmField val contentId: String? = null,
) {
    /** The page the player was opened from, under the name the analytics events read. */
    val sourcePage: String? get() = previousPage
}
