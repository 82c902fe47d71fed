package ui.presentation.mylist

/**
 * What the My List screen hands to MyListViewModel.process.
 */
sealed interface MyListEvent
