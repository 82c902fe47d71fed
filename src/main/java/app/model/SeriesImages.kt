package app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson maps each JSON key named in SerializedName; absent keys leave the matching field null.
 */
data class SeriesImages(
    @SerializedName("image") val image: String?,
    @SerializedName("web_image") val webImage: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("slide_thumbnail") val slideThumbnail: String?,
) : Serializable {
    // Web image falls back to empty, slide thumbnail to null
    constructor(image: String?, thumbnail: String?) : this(image, "", thumbnail, null)
}
