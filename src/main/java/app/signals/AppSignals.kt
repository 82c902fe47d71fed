package app.signals

import kotlinx.coroutines.flow.MutableStateFlow
import pip.PipManager

/**
 * App-wide signals the player screen reads: whether an overlay covers the video (paging stops
 * while it does), whether the activity is in picture-in-picture, and a counter that changes each
 * time the activity leaves multi-window, so the player re-attaches its surface.
 */
object AppSignals {
    val overlayVisible = MutableStateFlow(false)

    /** MainActivity keeps the picture-in-picture mode in PipManager.pipEnterFailed. */
    val pipMode get() = PipManager.pipEnterFailed

    val playbackSignal get() = PipManager.pipStateFlow
}
