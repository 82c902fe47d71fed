/*
 * Gson request body holding one push token, serialized under the JSON key "push_token".
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class SavePushTokenRequest(
    @SerializedName("push_token") val pushToken: String
)
