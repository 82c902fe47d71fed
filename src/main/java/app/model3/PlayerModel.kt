/*
 * Holds an episode's optional video ids together with its number and duration.
 */
package app.model3

data class PlayerModel(
    val videoId: String?,
    val hlsVideoId: String?,
    val number: Int,
    val duration: Int
)
