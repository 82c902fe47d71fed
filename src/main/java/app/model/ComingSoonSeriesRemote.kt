/*
 * Upcoming series as parsed by Gson, with its text fields and a list of categories.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only categories is declared non-null, yet Gson leaves it null when the key is absent.
 */
data class ComingSoonSeriesRemote(
    @SerializedName("hash") val hash: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("reminder") val reminder: Boolean?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("categories") val categories: List<RemoteComingSoonCategory>
)
