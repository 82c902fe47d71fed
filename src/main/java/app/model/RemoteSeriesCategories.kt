/*
 * A category entry with a slug, name and image, all nullable, so readers must handle a missing
 * value; Serializable.
 */
package app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RemoteSeriesCategories(
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?
) : Serializable
