package search

/**
 * What the search screen sends to [SearchViewModel.process].
 */
sealed interface SearchEvent {
    /** Back from the search bar: leaves the results for the main page. */
    object Back : SearchEvent

    data class WordChanged(val word: String) : SearchEvent

    /** The keyboard's search action on the current word. */
    data class Search(val word: String) : SearchEvent

    /** The clear button; the hint is what the bar shows again. */
    data class Clear(val hint: String) : SearchEvent
}

/**
 * Base of the actions the search page classes send (OnSearch, OnBackPressed, OnKeyboardAction,
 * OnCategoryClicked, OnViewAllClicked).
 */
interface SearchAction {
    companion object {
        fun OnCategoryClicked(categorySlug: String, categoryName: String): SearchAction =
            search.OnCategoryClicked(categorySlug, categoryName)
    }
}
