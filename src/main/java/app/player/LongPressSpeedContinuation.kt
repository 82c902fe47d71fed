/*
 * Handles one pointer gesture on the player. After the first down, a quick release toggles
 * resolutionChanged and copies the new value into isResolutionChanging. A held press boosts
 * playback to 2x only if isLongPressing is already set, with isSpeedBoosted true for that time.
 * When the pointer lifts or is cancelled, playback returns to the speed of currentQuality.
 */
package app.player

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.TTVideoEngine

suspend fun awaitLongPressSpeed(
    pointerInputScope: AwaitPointerEventScope,
    currentQuality: PlaybackSpeedOption,
    resolutionChanged: MutableState<Boolean>,
    isResolutionChanging: MutableState<Boolean>,
    isLongPressing: MutableState<Boolean>,
    isSpeedBoosted: MutableState<Boolean>,
    videoEngine: State<TTVideoEngine?>
) {
    // Passing false waits for a press even if another handler has already consumed it.
    pointerInputScope.awaitFirstDown(false)
    // A release within the timeout counts as a tap; otherwise the press is held
    val awaitTap = pointerInputScope.w0(pointerInputScope.viewConfiguration.e()) { awaitTapPointer(this) }
    // A non-null change means the pointer lifted in time. For example, resolutionChanged false
    // becomes true, and isResolutionChanging follows it to true.
    if (awaitTap != null) {
        resolutionChanged.value = !resolutionChanged.value
        isResolutionChanging.value = resolutionChanged.value
        return
    }
    // If isLongPressing is false here, the function returns and leaves the speed unchanged.
    if (isLongPressing.value) {
        isSpeedBoosted.value = true
        val params = PlaybackParams()
        params.speed = 2.0f
        if (videoEngine.value != null) {
            val currentEngine = videoEngine.value
            currentEngine?.setPlaybackParams(params)
        }
        val pointerEventPass = PointerEventPass.Main
        // The result is ignored, so both release and cancellation end the boost.
        pointerInputScope.waitForUpOrCancellation(pointerEventPass)
        isSpeedBoosted.value = false
        val newParams = PlaybackParams()
        // Restores the selected option's speed rather than 1x. For example, an option of 1.5 goes
        // back to 1.5f.
        newParams.speed = currentQuality.speed.toFloat()
        if (videoEngine.value != null) {
            val currentEngine2 = videoEngine.value
            currentEngine2?.setPlaybackParams(newParams)
        }
    }
}
