/*
 * A lifecycle callback that ties a video engine to its owner's pause and resume. It keeps, in the
 * shared PlaybackState, whether playback was running and where it stopped. The resume branch acts
 * only when shouldResume is set, which the pause branch copies from isPlaying.
 */
package app.season.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.suggestions.PlaybackState
import com.ss.ttvideoengine.TTVideoEngine

// Pauses the player on ON_PAUSE and restores its position and playback on ON_RESUME.
class ComposeLambda(
    private val playbackState: PlaybackState,
    private val resumeEnabled: Boolean,
    private val player: MutableState<TTVideoEngine?>
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // Recorded even when no engine exists yet, so a later resume still follows whether
                // playback was running.
                playbackState.shouldResume = playbackState.isPlaying
                val engine = player.value
                if (engine != null) {
                    playbackState.lastPosition = engine.currentPlaybackTime
                    playbackState.pausedByLifecycle = true
                    engine.pause()
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                // With resumeEnabled false, nothing resumes and shouldResume stays set.
                if (playbackState.shouldResume && resumeEnabled) {
                    val engine = player.value
                    if (engine != null) {
                        val position = playbackState.lastPosition
                        // A position of zero or less skips the seek, so pausing at 0 just plays on
                        // from the engine's current point.
                        if (position > 0) {
                            engine.seekTo(position) { }
                        }
                        engine.play()
                    }
                    // Cleared even when the engine is null, so a second resume does nothing unless
                    // another pause records playing.
                    playbackState.shouldResume = false
                }
            }
            else -> Unit
        }
    }
}
