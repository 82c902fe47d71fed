package app.compose

/** What the player's controls bar sends: a click on one of its buttons. */
sealed interface DetailUiAction {
    data class Clicked(val action: ControlAction) : DetailUiAction

    enum class ControlAction { SubtitleClicked, SpeedClicked, ResolutionClicked }
}
