package search

/**
 * The lists that view-all pages through: [staticKey] is the type a row hands to the search route,
 * [slug] the list's endpoint that SyncRepositoryTask.loadItems requests.
 */
enum class SeriesType(val staticKey: String, val slug: String) {
    YOU_MIGHT_LIKE("you_might_like", "you-might-like"),
    TRENDING("trending", "trending"),
    NEW_RELEASES("new_releases", "releases"),
    SEASON("season", "new-season"),
    EXCLUSIVE("exclusive", "exclusive"),
    DUBBED("dubbed", "dubbed"),
    CONTINUE_WATCHING("continue_watching", "continue-watching");

    companion object {
        /** The type with this static key, or null for none (a search or a category). */
        fun from(staticKey: String): SeriesType? = entries.firstOrNull { it.staticKey == staticKey }
    }
}
