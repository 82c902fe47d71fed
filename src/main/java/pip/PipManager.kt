package pip

import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

// ─────────────────────────────────────────────────────────────────────────────
// PipManager
//
// Holds the PiP-related mutable state.
// Uses @Volatile vars so reads are immediate from any thread.
//
// Flag changes made through the setters below are logged with before→after
// values.
// ─────────────────────────────────────────────────────────────────────────────
object PipManager {

    /**
     * Current PiP state.
     * Safe to read from any thread.
     */
    @JvmField
    @Volatile
    var pipState: Int = 0

    /**
     * Whether the user is premium.
     */
    @JvmField
    @Volatile
    var isPremium: Boolean = false

    /**
     * Whether the player is active.
     */
    @JvmField
    @Volatile
    var isPlayerActive: Boolean = false

    /**
     * Whether the Activity was in PiP mode.
     */
    @JvmField
    @Volatile
    var wasInPipMode: Boolean = false

    /**
     * True while entering PiP mode; reset when enterPictureInPictureMode() fails.
     */
    @JvmField
    @Volatile
    var isEnteringPipMode: Boolean = false

    /**
     * Whether the app is recovering from a dismissed PiP window.
     */
    @JvmField
    @Volatile
    var isRecoveringFromPipDismiss: Boolean = false

    @JvmField
    // An app.season.ui.ValueProvider (kind 25): keeps the player time when the window leaves PiP.
    var pendingOtpEvent: (() -> Any?)? = null

    @JvmField
    var onPipChanged: ((Any?) -> Any?)? = null

    /**
     * Called when enterPictureInPictureMode() returns false.
     * Resets isEnteringPipMode so it does not get stuck as true, and sets the flow below to false.
     */
    fun onPipEnterFailed() {
        FileLogger.e("PipManager", "onPipEnterFailed — enterPictureInPictureMode() returned false")
        // Goes through the setter so the reset from true is logged.
        setEnteringPipMode(false)
        pipEnterFailed.value = false
    }

    /**
     * Boolean state that is set to false when PiP entry fails.
     */
    @JvmField
    val pipEnterFailed = MutableStateFlow(false)
    val pipEnterFailedFlow = pipEnterFailed.asStateFlow()

    /**
     * How many times the activity has left multi-window mode; starts at 0.
     */
    @JvmField
    val multiWindowExitCount = MutableStateFlow(0)
    val pipStateFlow = multiWindowExitCount.asStateFlow()

    // ── Setters with logging ──────────────────────────────────────────────────

    /**
     * Update isEnteringPipMode state.
     */
    fun setEnteringPipMode(value: Boolean) {
        // Logged before the write so the message shows the old value. The read and the write are
        // not atomic, so concurrent callers can log a stale old value. Each setter below follows
        // this pattern, and assigning the @JvmField vars directly skips the log.
        FileLogger.d("PipManager", "isEnteringPipMode changed: $isEnteringPipMode → $value")
        isEnteringPipMode = value
    }

    /**
     * Update isPlayerActive state.
     */
    fun setPlayerActive(value: Boolean) {
        FileLogger.d("PipManager", "isPlayerActive changed: $isPlayerActive → $value")
        isPlayerActive = value
    }

    /**
     * Update isPremium state.
     */
    fun setPremium(value: Boolean) {
        FileLogger.d("PipManager", "isPremium changed: $isPremium → $value")
        isPremium = value
    }

    /**
     * Update isRecoveringFromPipDismiss state.
     */
    fun setRecoveringFromPipDismiss(value: Boolean) {
        FileLogger.d("PipManager", "isRecoveringFromPipDismiss changed: $isRecoveringFromPipDismiss → $value")
        isRecoveringFromPipDismiss = value
    }

    /**
     * Update wasInPipMode state.
     */
    fun setWasInPipMode(value: Boolean) {
        FileLogger.d("PipManager", "wasInPipMode changed: $wasInPipMode → $value")
        wasInPipMode = value
    }

}
