/*
 * Gson request body whose pushToken property is written under the JSON key "series".
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class GainCoinRequest(
    @SerializedName("series") val pushToken: String
)
