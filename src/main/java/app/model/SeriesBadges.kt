/*
 * Four Boolean badge flags nested in Series and serialized with it; if Gson finds no key for a
 * flag, it stays false.
 */
package app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SeriesBadges(
    @SerializedName("exclusive")
    val exclusive: Boolean,
    @SerializedName("dubbed")
    val dubbed: Boolean,
    @SerializedName("new")
    val new: Boolean,
    @SerializedName("season")
    val season: Boolean
) : Serializable
