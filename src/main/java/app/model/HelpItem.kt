/*
 * Holds one help entry whose title and description may both be null; Gson maps it and it is
 * Java-serializable.
 */
package app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HelpItem(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
) : Serializable
