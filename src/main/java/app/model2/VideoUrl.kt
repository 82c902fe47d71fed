/*
 * Pairs a video id with a URL string.
 */
package app.model2

data class VideoUrl(
    val videoId: String,
    val url: String
)
