/*
 * Gson request body holding a single required name, serialized under the key "name".
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class ClaimRequest(
    @SerializedName("name")
    val name: String
)
