package ui.presentation.mylist

/**
 * The My List tabs, in page order: page 0 is the list, page 1 the history.
 */
enum class MyListTab {
    LIST,
    HISTORY,
}
