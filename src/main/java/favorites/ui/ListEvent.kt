package favorites.ui

import app.model3.Series

/**
 * What the favourites list hands to FavoritesViewModel.process.
 */
sealed interface ListEvent {
    // The My List button of a row.
    data class ToggleFavorite(val series: Series) : ListEvent
}
