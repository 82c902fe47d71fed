package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

/**
 * The app settings route: ProfileViewModel's state drawn by SettingsScaffold.
 */
@Composable
fun SettingsScreen(
    navUp: () -> Unit,
    navigateToLanguage: () -> Unit,
    navigateToDeleteAccount: () -> Unit,
    onManagePayment: (Any?) -> Unit,
) {
    val vm: ProfileViewModel = hiltViewModel()
    val state by vm.state.collectAsState()
    // Each time the screen shows (back from the language screen too) it re-reads the language.
    LaunchedEffect(Unit) { vm.onEvent(ConsentStatus) }
    SettingsScaffold(state, vm::onEvent, navUp, navigateToLanguage, navigateToDeleteAccount, onManagePayment)
}
