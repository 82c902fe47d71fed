package app.analytics.events

/** A bottom sheet was shown: its title and the page it was shown from. */
data class BottomSheetEvent(
    val title: String,
    val source: String,
) : Event
