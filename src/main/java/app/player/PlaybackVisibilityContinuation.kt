/*
 * Reacts to a state object by its runtime type. Two types pause playback after 300 ms, and one of
 * them also sets the paywall and login flags. A third type resumes playback, but only when
 * visible. A second helper logs a login click, calls e() on the sheet, dismisses with a
 * LoginRequest and then waits 200 ms.
 */
package app.player

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.ss.ttvideoengine.TTVideoEngine

import app.base.CoroutineRunner
import app.analytics.events.LoginButtonClickedEvent
import app.analytics.events.ScreenTracker
import app.context.CoroutineLauncher
import app.main.LoginRequest
import app.paywall.SharedPayWallViewModel

suspend fun updatePlaybackVisibility(
    sharedPayWallViewModel: CoroutineRunner,
    isVisible: Boolean,
    videoEngine: MutableState<TTVideoEngine?>,
    isPaywallVisible: MutableState<Boolean>,
    isLoginCompleted: MutableState<Boolean>
) {
    // Any other type leaves playback and both flags untouched.
    if (sharedPayWallViewModel is SuggestionShownAction) {
        CoroutineLauncher.delay(300L)
        videoEngine.value?.pause()
    } else if (sharedPayWallViewModel is EmptyStateHolder) {
        CoroutineLauncher.delay(300L)
        videoEngine.value?.pause()
        isPaywallVisible.value = true
        isLoginCompleted.value = true
    } else if (sharedPayWallViewModel is EmptyActionHolder) {
        if (isVisible) {
            videoEngine.value?.play()
        }
    }
}
suspend fun trackLoginAndHideSheet(
    isSuccess: Boolean,
    source: String,
    paywallViewModel: SharedPayWallViewModel,
    sheetState: SheetState,
    onDismiss: (Any?) -> Unit
) {
    // A missing userId is logged as an empty string.
    ScreenTracker.logEvent(LoginButtonClickedEvent(isSuccess, source, paywallViewModel.userId ?: ""))
    sheetState.e()
    onDismiss.invoke(LoginRequest(source))
    // The wait comes after the dismissal, so the caller continues only 200 ms later.
    CoroutineLauncher.delay(200L)
}
