/*
 * Gson request body combining a security code, an integer option and a message, all required.
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class DeleteProfileRequest(
    @SerializedName("security_code")
    val securityCode: String,

    @SerializedName("option")
    val option: Int,

    @SerializedName("message")
    val message: String
)
