package favorites.ui

import app.model3.Series

/** What the favorites list sends to its view model's process. */
sealed interface ListEvent {
    /** Adds the series to, or removes it from, the favorites. */
    data class ToggleFavorite(val series: Series) : ListEvent
}
