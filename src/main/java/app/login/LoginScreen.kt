package app.login

import app.paywall.sheet.PaywallSheetContent
import app.shared.LoginResultHandler
import app.signin.SignInViewModel
import app.startup.StartupEffect
import app.state.collectState
import app.sync.LoginSyncEffect
import app.web.AgreementLink
import androidx.compose.foundation.layout.fillMaxWidth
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

@Composable
fun LoginScreen(
    navUp: () -> Unit,
    cScope: CoroutineScope,
    onAgreementUrlClick: (AgreementLink) -> Unit,
    navigateToLoginEmail : () -> Unit,
    mainProcess: (Any?) -> Unit,
) {
    // The sheet either opens fully or hides; it never rests half expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so it runs once on entering composition and recomposition never restarts it.
    LaunchedEffect(Unit, remember { StartupEffect(2, 3, null) } as suspend CoroutineScope.() -> Unit)

    val viewModel = hiltViewModel<SignInViewModel>()

    val viewModelLogin = hiltViewModel<SocialLoginViewModel>()

    // Rebuilt only when one of its four keys changes, so the dismiss lambda and the sheet content
    // share one reference otherwise.
    val loginError = remember(coroutineScope, viewModel, modalBottomSheetState, mainProcess) {
        LoginResultHandler(13, coroutineScope, viewModel, modalBottomSheetState, mainProcess)
    } as (String, Boolean) -> Unit
    val uiState = collectState(viewModelLogin.uiState)

    // Also keyed on Unit: if remember builds a new block after uiState or viewModel changes, the
    // running effect still keeps the first one.
    LaunchedEffect(
        Unit,
        remember(uiState, viewModel) { LoginSyncEffect(viewModel, uiState, null, 27) } as suspend CoroutineScope.() -> Unit,
    )

    ModalBottomSheet(
        onDismissRequest = remember(loginError, uiState) { ActionThunk(0, loginError, uiState) } as () -> Unit,
        modifier = Modifier.fillMaxWidth(1f),
        sheetState = modalBottomSheetState,
        containerColor = MaterialTheme.colorScheme.n,
        dragHandle = { },
    ) {
        PaywallSheetContent(
            state = uiState,
            onLoginResult = loginError,
            viewModelLogin = viewModelLogin,
            cScope = cScope,
            navigateToLoginEmail = navigateToLoginEmail,
            onAgreementUrlClick = onAgreementUrlClick,
        )
    }
}
