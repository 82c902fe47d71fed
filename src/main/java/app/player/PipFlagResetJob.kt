package app.player

import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.delay
import pip.PipManager

/**
 * Clears a stale wasInPipMode flag after a 1s delay.
 */
suspend fun pipFlagResetJob(
    expanded: Boolean,
) {
    // Returns before the one-second wait when the view is expanded or the flag is already false.
    if (expanded || !PipManager.wasInPipMode) return
    delay(1000)
    // Re-check: the flag may have been cleared while waiting.
    if (PipManager.wasInPipMode) {
        FileLogger.d("PlayerScreen", "Deferred wasInPipMode clear (expand case)")
        PipManager.setWasInPipMode(false)
    }
}
