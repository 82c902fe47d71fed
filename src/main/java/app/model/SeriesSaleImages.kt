/*
 * Holds image and sale fields that Gson fills from JSON keys named by the annotations; only the
 * sale banner and intro background are declared non-null, and the locked episode number is an
 * optional integer.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SeriesSaleImages(
    @SerializedName("sale_banner") val saleBanner: String,
    @SerializedName("intro_background") val introBackground: String,
    @SerializedName("paywall_background") val paywallBackground: String?,
    @SerializedName("spot") val spot: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("episode_locked_number") val episodeLockedNumber: Int?,
)
