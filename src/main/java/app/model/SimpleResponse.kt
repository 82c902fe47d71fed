/*
 * Carries only a status string, null when the key is absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SimpleResponse(
    @SerializedName("status")
    var status: String? = null
)
