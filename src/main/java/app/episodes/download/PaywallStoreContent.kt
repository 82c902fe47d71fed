package app.episodes.download

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.paywall.PayWallState
import app.paywall.SharedPayWallViewModel
import app.paywall2.PayWallScreen
import app.paywall3.LoadingOverlay
import dev.shorten.ui.paywal.Action

/**
 * The store screen's content (PaywallNavigation, STORE_SCREEN): the paywall with a loading
 * overlay over it while the paywall loads. The class of this name (PaywallContentLambda.kt, the
 * else branch) is its compiled copy. The store screen has only its close callback: it hands on
 * no in-app notification and opens no player.
 */
@Composable
fun PaywallContentLambda(viewModel: SharedPayWallViewModel, action: Action?, onClose: () -> Unit) {
    val state = viewModel.uiState.collectAsState()
    Box {
        val value: PayWallState = state.value
        // PaywallScreen is emitted before LoadingOverlay in the same box, so the overlay is drawn
        // above it while isLoading is true.
        PayWallScreen(action, viewModel, viewModel.appEventsLogger, onClose, {}, { _, _ -> }, value)
        if (state.value.isLoading) {
            LoadingOverlay()
        }
    }
}
