/*
 * Gson body sending a list of video ids with one union id.
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class VideoUrlRequest(
    @SerializedName("video_ids") val videoIds: List<String>,
    @SerializedName("union_id") val unionId: String
)
