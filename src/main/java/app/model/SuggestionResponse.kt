/*
 * Describes one suggested item keyed by slug and hash, with a favourite flag and optional HLS
 * video id and hash. Only the image and the two HLS fields are declared nullable; every other
 * field is required text or a boolean.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SuggestionResponse(
    @SerializedName("slug") var slug: String,
    @SerializedName("hash") var hash: String,
    @SerializedName("title") var title: String,
    @SerializedName("description") var description: String,
    @SerializedName("image") var image: String?,
    @SerializedName("thumbnail") var thumbnail: String,
    @SerializedName("is_favorite") var isFavorite: Boolean,
    @SerializedName("hls_video_id") var hlsVideoId: String?,
    @SerializedName("hls_video_hash") var hlsVideoHash: String?,
)
