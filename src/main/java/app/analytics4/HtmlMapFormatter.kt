package app.analytics4

// Renders each entry as a bold key followed by its value, one entry per line.
fun toHtml(map: Map<String, String>): String {
    // Keeps the map's iteration order; an empty map returns an empty string.
    return buildString {
        map.forEach { (key, value) ->
            appendLine("<b>$key</b>: $value<br>")
        }
    }
}
