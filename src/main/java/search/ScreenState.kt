package search

/**
 * The search screen's pages; [SearchState.screenState] keeps them as a stack, the visible one
 * first.
 */
enum class ScreenState {
    MAIN,
    ON_SEARCH,
    VIEW_ALL
}
