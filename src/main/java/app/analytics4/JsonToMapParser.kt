package app.analytics4

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Turns a stored JSON object into a map of its top-level fields; blank or non-object text gives an empty map. */
object JsonToMapParser {
    fun toMap(json: String): Map<String, Any?> =
        runCatching { Gson().fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type) }
            .getOrNull().orEmpty()
}

/** One line per field, as the other debug sections show theirs. */
fun Map<String, Any?>.toReadableFormat(): String = toHtml(mapValues { it.value.toString() })
