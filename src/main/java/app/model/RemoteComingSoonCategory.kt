/*
 * A category with a slug and a static key, decoded by Gson and Serializable, so it can travel in
 * Java serialization.
 */
package app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RemoteComingSoonCategory(
    @SerializedName("slug")
    val slug: String,
    @SerializedName("static_key")
    val staticKey: String
) : Serializable
