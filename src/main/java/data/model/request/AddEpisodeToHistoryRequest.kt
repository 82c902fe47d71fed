/*
 * Gson request body that names a series and an episode by hash, with the dubbing language sent
 * under the JSON key "code" and an integer duration.
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class AddEpisodeToHistoryRequest(
    @SerializedName("series_hash")
    val seriesHash: String,

    @SerializedName("episode_hash")
    val episodeHash: String,

    @SerializedName("code")
    val dubbingLanguage: String,

    @SerializedName("duration")
    val duration: Int
)
