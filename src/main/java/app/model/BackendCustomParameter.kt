/*
 * A key/value pair from a paywall type's custom_parameters; either may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BackendCustomParameter(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: String? = null
)
