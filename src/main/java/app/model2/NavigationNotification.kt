/*
 * Notification target read by Gson as type, detail, slug and episode; any absent field stays null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class NavigationNotification(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("detail")
    val detail: String? = null,

    @SerializedName("slug")
    val slug: String? = null,

    @SerializedName("episode")
    val episode: Int? = null
)
