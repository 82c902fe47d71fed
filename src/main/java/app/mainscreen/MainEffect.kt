package app.mainscreen

import dev.shorten.ui.presentation.main.MainEvent

/** One-off effects of the main screen's view model. */
sealed interface MainEffect {
    /** Navigate the tab graph to [route]. */
    data class Navigate(val route: String) : MainEffect

    /** Recreate the activity. */
    data object Recreate : MainEffect

    /** Hand [event] back to the view model. */
    data class Process(val event: MainEvent) : MainEffect

    /** Open the coin store, as a push notification asks. */
    data object OpenCoinStore : MainEffect

    /** Close the popup on screen. */
    data object ClosePopup : MainEffect
}
