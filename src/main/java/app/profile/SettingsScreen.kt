/*
 * Draws the settings screen from an AppSettingsState and hands each user action back through the
 * caller's callbacks, keeping no state of its own. Labels come from state.localization. The switch
 * mirrors state.notificationAllowed, and taps either navigate, send an event or pass the profile
 * id out.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The app settings screen: notification toggle, language, manage payment (when the profile
 * offers it), delete account and the build info.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScaffold(
    state: AppSettingsState,
    onEvent: (DubbingLanguage) -> Unit,
    navUp: () -> Unit,
    navigateToLanguage: () -> Unit,
    navigateToDeleteAccount: () -> Unit,
    onManagePayment: (String) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.localization.title) },
                navigationIcon = {
                    IconButton(onClick = navUp) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).padding(horizontal = 16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the label take the leftover width, so the switch stays at the
                // end of the row.
                Text(state.localization.notifications, modifier = Modifier.weight(1f))
                // The switch only shows the stored value. Flipping it sends UpdateNotification
                // through onEvent, and it moves only once the caller updates
                // state.notificationAllowed.
                Switch(
                    checked = state.notificationAllowed,
                    onCheckedChange = { onEvent(UpdateNotification(it)) }
                )
            }
            // clickable comes before padding, so the whole padded row answers taps, not just the
            // text.
            Row(modifier = Modifier.fillMaxWidth().clickable(onClick = navigateToLanguage).padding(vertical = 12.dp)) {
                Text(state.localization.language, modifier = Modifier.weight(1f))
                // A null current language is shown as empty text.
                Text(state.currentLanguage.orEmpty())
            }
            // Copying profile into a local val lets the null check smart-cast it for both the
            // condition and the click lambda.
            val profile = state.profile
            // The manage-payment row appears only when a profile is present and its
            // showPaymentManagementButton is true. Otherwise nothing takes its place.
            if (profile != null && profile.showPaymentManagementButton) {
                Text(
                    state.localization.managePayment,
                    modifier = Modifier.fillMaxWidth().clickable { onManagePayment(profile.id) }.padding(vertical = 12.dp)
                )
            }
            Text(
                state.localization.deleteAccount,
                modifier = Modifier.fillMaxWidth().clickable(onClick = navigateToDeleteAccount).padding(vertical = 12.dp)
            )
            Text(state.buildInfo, modifier = Modifier.padding(vertical = 12.dp))
        }
    }
}
