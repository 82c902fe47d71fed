/*
 * Describes an episode by price, lock and premium flags and duration, with two video ids that may
 * each be null.
 */
package app.model3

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
