/*
 * Reacts to a player screen's lifecycle events by reading and writing PipManager's global flags
 * and a set of Compose states shared with the screen. ON_PAUSE pauses the engine unless a PiP
 * transition may be under way. ON_STOP takes one of two paths. If the screen is not in PiP, it
 * pauses, saves the position and marks a resume. If it is leaving PiP and PiP is enabled, it saves
 * the position and tears the engines down. ON_START then consumes the flags those paths left
 * behind: recoverFromStop becomes resume requests, and pipRecoverNeeded clears the PiP state.
 */
package app.player

import abbasi.android.filelogger.FileLogger
import android.os.Build
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ss.ttvideoengine.TTVideoEngine
import pip.PipManager

/** Lifecycle observer for PiP, pause/resume, and position saving */
internal class PlayerLifecycleObserver(
    private val page: Int,
    private val pipEnabled: Boolean,
    private val onSavePosition: (SaveHistory) -> Unit,
    private val controller: PlayerEvent,
    private val recoverFromStop: MutableState<Boolean>,
    private val pipRecoverNeeded: MutableState<Boolean>,
    private val lastPlayerTime: MutableIntState,
    private val playerTime: MutableIntState,
    private val pipModeFlag: MutableState<Boolean>,
    private val pipResumeFlag: MutableState<Boolean>,
    private val player: MutableState<TTVideoEngine?>,
    private val resumeAfterPip: MutableState<Boolean>,
    private val resumeFlag: MutableState<Boolean>,
    private val isPlaying: MutableState<Boolean>,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    /**
     * Only START, RESUME, PAUSE and STOP are handled; every other event is ignored.
     */
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                FileLogger.d(
                    "PlayerScreen",
                    "ON_START recoverFromStop=${recoverFromStop.value} pipRecoverNeeded=${pipRecoverNeeded.value} pipResumePosition=${lastPlayerTime.intValue} playerTime=${playerTime.intValue}",
                )
                // pipRecoverNeeded is set only by the PiP teardown in ON_STOP, so this clears the
                // PiP flags and nulls the engine reference that teardown released.
                if (pipRecoverNeeded.value) {
                    pipRecoverNeeded.value = false
                    pipModeFlag.value = false
                    pipResumeFlag.value = false
                    player.value = null
                }
                // recoverFromStop is consumed once here and turned into resume requests, so a
                // second ON_START without another stop does nothing.
                if (recoverFromStop.value) {
                    recoverFromStop.value = false
                    resumeAfterPip.value = true
                    resumeFlag.value = true
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                val wasInPip = PipManager.wasInPipMode
                FileLogger.d("PlayerScreen", "ON_RESUME: wasInPipMode=$wasInPip")
            }
            Lifecycle.Event.ON_PAUSE -> {
                val inPipTransition =
                    PipManager.isEnteringPipMode || PipManager.pipEnterFailedFlow.value || PipManager.wasInPipMode
                // On API 31 or later, with an active player and a premium user, the pause is
                // treated as a possible automatic PiP entry.
                val mayAutoEnterPip = Build.VERSION.SDK_INT >= 31
                        && PipManager.isPlayerActive
                        && PipManager.isPremium
                FileLogger.d(
                    "PlayerScreen",
                    "ON_PAUSE: isPlaying=${isPlaying.value}, inPipTransition=$inPipTransition, mayAutoEnterPip=$mayAutoEnterPip",
                )
                // Returning early skips the pause below, so the video keeps running into PiP.
                if (inPipTransition || mayAutoEnterPip) {
                    FileLogger.d("PlayerScreen", "ON_PAUSE: PiP transition — video keeps playing")
                    return
                }
                // The resume flag is set only when the video was actually playing, so ON_START
                // resumes only a video that this pause interrupted.
                if (isPlaying.value) {
                    FileLogger.d("PlayerScreen", "ON_PAUSE: pausing video")
                    recoverFromStop.value = true
                    player.value?.pause()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                val pipEnterFailed = PipManager.pipEnterFailedFlow.value
                val wasInPip = PipManager.wasInPipMode
                val isEnteringPip = PipManager.isEnteringPipMode
                FileLogger.d(
                    "PlayerScreen",
                    "ON_STOP: isInPipMode=$pipEnterFailed, wasInPipMode=$wasInPip, isEnteringPipMode=$isEnteringPip, page=$page",
                )
                // The condition below rereads pipEnterFailedFlow after this call instead of using
                // the value logged above, so this call can decide which branch runs.
                if (PipManager.isEnteringPipMode) {
                    PipManager.onPipEnterFailed()
                }

                // Only prepare for resume when NOT in PiP
                if (!PipManager.pipEnterFailedFlow.value && !PipManager.wasInPipMode) {
                    recoverFromStop.value = true
                    if (isPlaying.value) {
                        player.value?.pause()
                    }
                    // Positions of 1000 ms or less are not saved; for example, 800 ms is skipped
                    // and 45000 ms is saved for this page.
                    if (playerTime.intValue > 1000) {
                        onSavePosition(SaveHistory(page, playerTime.intValue))
                    }
                } else if (pipEnabled) {
                    // PiP mode with pipEnabled:
                    val savedTime = if (playerTime.intValue > 1000) {
                        playerTime.intValue
                    } else {
                        PipManager.pipState
                    }
                    FileLogger.d(
                        "PlayerScreen",
                        "ON_STOP: PiP cleanup — playerTime=${playerTime.intValue}, savedPlayerTime=${PipManager.pipState}, using=$savedTime",
                    )
                    // The PiP position tracked by the progress listener is the fallback. With
                    // playerTime 500 and pipState 62000, 62000 is saved and kept in
                    // lastPlayerTime; if both values are 1000 or less, nothing is saved.
                    if (savedTime > 1000) {
                        onSavePosition(SaveHistory(page, savedTime))
                        lastPlayerTime.intValue = savedTime
                    }
                    // Both the current engine and the controller's engines are released. The
                    // controller must be a PlayerWrapper, or the cast throws. The flags set
                    // afterwards make the next ON_START clear the PiP state and request a resume.
                    player.value?.stop()
                    player.value?.releaseAsync()
                    (controller as PlayerWrapper).releaseEngines(releaseAsync = true)
                    pipRecoverNeeded.value = true
                    recoverFromStop.value = true
                    PipManager.isRecoveringFromPipDismiss = true
                    PipManager.wasInPipMode = false
                }
            }
            else -> {}
        }
    }
}
