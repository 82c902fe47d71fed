/*
 * Maps a pager page to a suggestion index through wrapIndex.
 */
package app.suggestions

class ActualIndexFunction(private val suggestionsCount: Int) : (Int) -> Int {
    override fun invoke(page: Int): Int =
        wrapIndex(suggestionsCount, page)
}
