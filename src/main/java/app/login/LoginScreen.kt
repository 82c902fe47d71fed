/*
 * Shows the social login options in a full-width modal bottom sheet backed by
 * SocialLoginViewModel. The view model's state is collected into uiState and passed to
 * LoginSheetContent, whose actions go to viewModelLogin.process. A completed fetch and a sheet
 * dismissal both end in the same LoginResultHandler. The fetch passes its own destination, while a
 * dismissal passes an empty one.
 */
package app.login

import webview.WebView
import app.main.PageChangeAction
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    onBack: () -> Unit,
    coroutineScope: CoroutineScope,
    onAgreementUrlClick: (WebView) -> Unit,
    onPhoneClick : () -> Unit,
    onEvent: (PageChangeAction) -> Unit,
) {
    // skipPartiallyExpanded means the sheet never stops at half height, so it is either fully open
    // or hidden.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Scope tied to this composition, used by the result handler. The coroutineScope parameter
    // goes to the sheet content instead.
    val sheetScope = rememberCoroutineScope()

    val viewModelLogin = hiltViewModel<SocialLoginViewModel>()

    // Rebuilt only when one of its three keys changes, so the dismiss lambda and the sheet content
    // share one reference otherwise.
    val loginError = remember(sheetScope, modalBottomSheetState, onEvent) {
        LoginResultHandler(sheetScope, modalBottomSheetState, onEvent)
    } as (String, Boolean) -> Unit
    val uiState = viewModelLogin.uiState.collectAsState()

    // Keyed on Unit: a login the server accepted closes the sheet with its destination.
    LaunchedEffect(Unit) {
        // uiState.value is read when each effect arrives, so the current isFirstLogin goes with
        // it.
        viewModelLogin.uiEffect.collect { if (it is FetchCompleted) loginError(it.destination, uiState.value.isFirstLogin) }
    }

    ModalBottomSheet(
        onDismissRequest = remember(loginError, uiState) { ActionThunk(0, loginError, uiState) } as () -> Unit,
        modifier = Modifier.fillMaxWidth(1f),
        sheetState = modalBottomSheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = { },
    ) {
        LoginSheetContent(
            state = uiState.value,
            process = viewModelLogin::process,
            cScope = coroutineScope,
            navigateToLoginEmail = onPhoneClick,
            onAgreementUrlClick = onAgreementUrlClick,
        )
    }
}
