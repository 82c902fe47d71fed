/*
 * Lays out the login sheet as one centered column, with every text taken from state.localization.
 * The Google button hands the composition's context, the process callback and cScope to
 * requestGoogleSignIn, so its results can return as LoginEvents. The e-mail button only calls
 * navigateToLoginEmail.
 */
package app.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import dev.shorten.R
import kotlinx.coroutines.CoroutineScope
import webview.WebView

/**
 * The login sheet's body: the welcome texts, Google and e-mail sign-in, and the agreement links
 * (each hands its URL on).
 */
@Composable
fun LoginSheetContent(
    state: LoginState,
    process: (LoginEvent) -> Unit,
    cScope: CoroutineScope,
    navigateToLoginEmail: () -> Unit,
    onAgreementUrlClick: (WebView) -> Unit,
) {
    // LocalContext can only be read in a composable scope, so it is read here and the click lambda
    // captures it.
    val context = LocalContext.current
    val localization = state.localization
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = localization.welcomeTitle, color = AppColors.textPrimary, fontWeight = FontWeight.Bold, fontSize = 18.sp)
        Spacer(Modifier.height(8.dp))
        Text(text = localization.welcomeDesc, color = AppColors.c, textAlign = TextAlign.Center)
        Spacer(Modifier.height(24.dp))
        IconTextButton(R.drawable.google, text = localization.googleLogin) {
            // The button passes the caller's cScope on unchanged.
            requestGoogleSignIn(context, process, cScope)
        }
        Spacer(Modifier.height(10.dp))
        IconTextButton(R.drawable.email, text = localization.eMailLogin) {
            navigateToLoginEmail()
        }
        Spacer(Modifier.height(24.dp))
        // TermsText also needs the whole state, because it reads the link URLs and link titles
        // from state.localization.
        TermsText(localization.agreementText, state, onAgreementUrlClick)
        Spacer(Modifier.height(24.dp))
    }
}
