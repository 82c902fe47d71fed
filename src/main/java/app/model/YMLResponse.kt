/*
 * Groups four Series lists (likes, listed, searched and watched), declared Serializable for Java
 * serialization.
 */
package app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class YMLResponse(
    @SerializedName("likes")
    val likes: List<Series>,
    @SerializedName("listed")
    val listed: List<Series>,
    @SerializedName("searched")
    val searched: List<Series>,
    @SerializedName("watched")
    val watched: List<Series>
) : Serializable
