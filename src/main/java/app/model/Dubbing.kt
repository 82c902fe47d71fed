package app.model

/**
 * One dubbed audio version of an episode: its language code and name, the language it plays in,
 * and the HLS video id of the dubbed stream.
 */
data class Dubbing(
    val code: String,
    val name: String?,
    val language: String,
    val hlsId: String,
)
