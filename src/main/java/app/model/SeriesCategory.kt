/*
 * A category reference used inside Series; slug is declared non-null, while staticKey may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SeriesCategory(
    @SerializedName("slug")
    val slug: String,
    @SerializedName("static_key")
    val staticKey: String?
) : Serializable
