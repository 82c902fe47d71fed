/*
 * Describes one season, which Gson reads by the annotated keys, with its episodes nested as a
 * list; only the description and published date are declared nullable. Serializable lets a season
 * and its episode list be passed whole wherever Java serialization is used.
 */
package app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SeriesSeason(
    @SerializedName("id") val id: Int,
    @SerializedName("index") val index: Int,
    @SerializedName("hash") val hash: String,
    @SerializedName("name") val name: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("is_published") val isPublished: Boolean,
    @SerializedName("reminder") val reminder: Boolean,
    @SerializedName("published_date") val publishedDate: String?,
    @SerializedName("episodes") val episodes: List<SeriesEpisode>,
) : Serializable
