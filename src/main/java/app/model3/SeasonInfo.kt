package app.model3

import com.google.gson.annotations.SerializedName

/**
 * A new season of a series the user set a reminder for.
 */
data class SeasonInfo(
    @SerializedName("slug") val slug: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("season_hash") val seasonHash: String?,
    @SerializedName("image") val image: String?
)
