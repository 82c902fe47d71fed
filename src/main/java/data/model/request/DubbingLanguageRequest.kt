/*
 * Gson request body holding one language code, serialized under the JSON key "code".
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class DubbingLanguageRequest(
    @SerializedName("code") val code: String
)
