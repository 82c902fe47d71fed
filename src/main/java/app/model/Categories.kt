/*
 * Gson-parsed category with a slug, name and image, Serializable since all three fields are
 * Strings.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Categories(
    @SerializedName("slug") val slug: String,
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String
): Serializable
