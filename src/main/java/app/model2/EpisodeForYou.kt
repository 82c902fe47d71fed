/*
 * Episode entry with coin cost, lock and premium flags; videoId and hlsVideoId may be null.
 */
package app.model2

data class EpisodeForYou(
    val total: Int,
    val coin: Int,
    val number: Int,
    val hash: String,
    val type: String,
    val coverImage: String,
    val videoId: String?,
    val hlsVideoId: String?,
    val isPremium: Boolean,
    val isLocked: Boolean,
    val duration: Int
)
