/*
 * Draws the profile screen from the view model's state. ProfileScreen gets the Hilt view model,
 * collects its state flow and hands state and callbacks to ProfileContent. ProfileContent derives
 * the header fields and lays out a padded list, with a bottom banner ad for non-premium users.
 * User actions return to the view model through process, while navigation is left to the lambdas
 * supplied by the caller.
 */
package app.profile2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import ads.BannerAd
import androidx.compose.runtime.collectAsState
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import dev.shorten.R

@Composable
fun ProfileScreen(
    navigateToHelp: () -> Unit,
    navigateToWebView: (String, String, String) -> Unit,
    navigateToLanguage: () -> Unit,
    navigateToInvite: () -> Unit,
    navigateToLogin: () -> Unit,
    navigateToAppSettings: () -> Unit,
    navigateToDownloads: () -> Unit
) {
    hiltViewModel<ProfileViewModel>().run {
        // collectAsState triggers a recomposition for every new state the view model emits.
        val state by this.state.collectAsState()
        ProfileContent(
            state = state,
            aresXDataStore = dataStore,
            process = remember(this) { ::process },
            navigateToHelp = navigateToHelp,
            navigateToInvite = navigateToInvite,
            navigateToWebView = navigateToWebView,
            navigateToLanguage = navigateToLanguage,
            navigateToAppSettings = navigateToAppSettings,
            navigateToDownloads = navigateToDownloads,
            // Logged-out users go to the login screen, logged-in users are logged out
            onLoginClicked = remember(state, navigateToLogin, this) {
                {
                    // The lambda is rebuilt whenever state changes, so it always checks the
                    // current loggedUser rather than a stale one.
                    if (state.loggedUser == null) navigateToLogin() else process(ProfileEvent.Logout)
                }
            }
        )
    }
}

@Composable
fun ProfileContent(
    state: ProfileState,
    aresXDataStore: AresXDataStore,
    process: (ProfileEvent) -> Unit,
    navigateToHelp: () -> Unit,
    navigateToInvite: () -> Unit,
    navigateToWebView: (String, String, String) -> Unit,
    navigateToLanguage: () -> Unit,
    navigateToAppSettings: () -> Unit,
    navigateToDownloads: () -> Unit,
    onLoginClicked: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val includeFooter = !state.premium
    // Logged User Fields
    val loggedUser = state.loggedUser
    // Typed Any because it holds either the user's avatar value or a drawable resource id.
    val avatar: Any = if (loggedUser != null) loggedUser.avatar else R.drawable.img_profile_avatar_01
    // Without a logged user the name falls back to profileId, which may itself be null.
    val profileName = loggedUser?.name ?: state.profileId
    // Visitors see a localized premium or freemium label in place of a description.
    val profileId = loggedUser?.description
        ?: if (state.premium) state.localization.txtPremiumVisitor else state.localization.txtFreemiumVisitor
    val buttonText =
        if (loggedUser == null) state.localization.txtLogin else state.localization.txtLogout
    // Non-premium users reserve 50.dp for the banner, so the list's bottom padding is 58.dp for
    // them and 8.dp for premium users.
    val footerHeight = if (state.premium) 0.dp else 50.dp

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            // -- Adds space to give room for alignedBox if needed
            contentPadding = PaddingValues(bottom = footerHeight + 8.dp),
            content = ProfileContent(
                state,
                coroutineScope,
                context,
                avatar,
                buttonText,
                onLoginClicked,
                profileId,
                profileName,
                loggedUser,
                navigateToHelp,
                process,
                navigateToInvite,
                navigateToWebView,
                navigateToDownloads,
                navigateToAppSettings,
            )
        )
        // Uses the same non-premium condition as footerHeight, so the banner covers the reserved
        // padding rather than list items.
        if (includeFooter) {
            BannerAd(modifier = Modifier.align(Alignment.BottomCenter))
        }
    }
}
