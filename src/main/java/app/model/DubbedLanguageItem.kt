package app.model

import com.google.gson.annotations.SerializedName

/**
 * A language the dubbed series are offered in; the picker labels each entry with toString.
 */
data class DubbedLanguageItem(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String?
) {
    override fun toString(): String = name ?: code
}
