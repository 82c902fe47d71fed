/*
 * Gson request body with an optional email and an optional phone number, both defaulting to null.
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class BindRequest(
    @SerializedName("email")
    val email: String? = null,

    @SerializedName("phone_number")
    val phoneNumber: String? = null
)
