/*
 * Holds one suggested series with its images and two independently nullable HLS video fields.
 */
package app.model2

data class Suggestion(
    val slug: String,
    val hash: String,
    val title: String,
    val description: String,
    val thumbnail: String,
    val isFavorite: Boolean,
    val image: String,

    val hlsVideoId: String?,
    val hlsVideoHash: String?
)
