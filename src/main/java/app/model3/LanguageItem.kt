/*
 * Gson maps the JSON fields "name" and "code" onto display and code.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class LanguageItem(
    @SerializedName("name") val display: String,
    @SerializedName("code") val code: String
)
