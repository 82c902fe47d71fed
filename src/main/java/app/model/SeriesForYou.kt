/*
 * Holds a short series entry with a single episode, parsed from JSON by Gson.
 */
package app.model

import app.model2.EpisodeForYou
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so Kotlin generates a no-argument
 * constructor and absent keys stay null.
 */
data class SeriesForYou(
    @SerializedName("slug")
    var slug: String? = null,

    @SerializedName("hash")
    var hash: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("is_favorite")
    var isFavorite: Boolean? = null,

    @SerializedName("episode")
    var episode: EpisodeForYou? = null
)
