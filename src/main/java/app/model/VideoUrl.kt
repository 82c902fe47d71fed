/*
 * Pairs a video id with a url read from the JSON hash key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class VideoUrl(
    @SerializedName("hash")
    val url: String,
    @SerializedName("video_id")
    val videoId: String
)
