/*
 * Renders the sign-in screen and links it to SocialLoginViewModel and the shared paywall view
 * model. SignInScreen collects UI state and one-off effects from the view model and hands them to
 * SignInContent. SignInContent draws only the Login state, with Google and email buttons. The
 * Google button runs requestGoogleSignIn, which asks Credential Manager for a Google ID token and
 * reports the result back as a LoginEvent through the process callback. A FetchCompleted effect
 * pops the back stack, may route further, and then marks the user as logged in on the paywall view
 * model.
 */
package app.login

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.config.clickable
import app.navigation.NavDispatcher
import app.paywall.SharedPayWallViewModel
import app.theme.AppColors
import app.theme.AppTypography
import dev.shorten.R
import webview.WebView
import app.ui.common.AppIcon
import app.ui.common.isTv
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Full-width row button with an optional leading icon; when icon is null only the text is drawn,
 * with no spacer before it.
 */
@Composable
fun IconTextButton(
    @DrawableRes icon: Int?,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(if (isTv()) 0.5f else 1f)
            .height(48.dp)
            .background(AppColors.a, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .padding(horizontal = 24.dp)
            .clickable(
                enabled = true,
                onClick = onClick,
                hapticFeedbackEnabled = false
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            AppIcon(icon = icon)
            Spacer(modifier = Modifier.width(8.dp))
        }

        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = text,
            textAlign = TextAlign.Left,
            style = TextStyle(
                fontSize = 14.sp,
                lineHeight = 19.12.sp,
                fontWeight = FontWeight(400),
                color = AppColors.c,
            )
        )
    }
}

@Composable
fun SignInScreen(
    navUp: () -> Unit,
    onAgreementUrlClick: (WebView) -> Unit,
    navigateToLoginEmail: () -> Unit,
    navigateToPlayer: NavDispatcher
) {
    // Both view models come from Hilt, scoped to the current navigation entry or activity owner.
    val viewModel: SocialLoginViewModel = hiltViewModel()
    val paywallViewModel: SharedPayWallViewModel = hiltViewModel()
    // State is collected only while the lifecycle is at least STARTED, so updates pause while the
    // screen is in the background.
    val state =  viewModel.uiState.collectAsStateWithLifecycle()
    val tv = isTv()

    // Keyed on Unit, the effect starts once when the screen enters composition; the TV call must
    // come before collect, because collect suspends for as long as the effect lives.
    LaunchedEffect(Unit) {
        if(tv){
            paywallViewModel.itmEAlreadyHaveAccountPressed()
        }
        viewModel.uiEffect.collect { action ->
            when (action) {
                is FetchCompleted -> {
                    // The first navUp always leaves the sign-in screen. SUBSCRIPTION_ROUTE pops a
                    // second entry, HOME_ROUTE stops there, and any other destination then opens
                    // through the player dispatcher.
                    navUp.invoke()
                    when (action.destination) {
                        SUBSCRIPTION_ROUTE -> navUp.invoke()
                        HOME_ROUTE -> Unit
                        else -> navigateToPlayer.navigate(null, action.destination, null, null, null)
                    }
                    // Runs after the navigation branch for every destination.
                    paywallViewModel.userLoggedIn()
                }

                else -> Unit
            }
        }
    }
    SignInContent(
        navUp = navUp,
        state = state.value,
        process = viewModel::process,
        onAgreementUrlClick = onAgreementUrlClick,
        navigateToLoginEmail = navigateToLoginEmail
    )
}

@Composable
fun SignInContent(
    navUp: () -> Unit,
    state: LoginState,
    process: (LoginEvent) -> Unit,
    onAgreementUrlClick: (WebView) -> Unit,
    navigateToLoginEmail: () -> Unit
) {

    val context = LocalContext.current
    // The scope is tied to this composition, so a sign-in request in flight is cancelled if the
    // content leaves composition.
    val cScope = rememberCoroutineScope()
    // The error banner starts hidden. Dismissal is held with remember, so it lasts across
    // recomposition but is reset when the activity is recreated.
    var showError by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopBarWithDivider (state,navUp)
        },
        content = { innerPadding ->
            if (state is Login) {
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .padding(16.dp)
                        .background(AppColors.a)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(20.dp))

                    AnimatedVisibility(showError, modifier = Modifier.padding(bottom = 24.dp)) {
                        SignInError(text = stringResource(id = R.string.login_error)) {
                            // Closing the banner only hides it; the state is not reset.
                            showError = false
                        }
                    }

                    Text(
                        modifier = Modifier.paddingFromBaseline(top = 40.dp, bottom = 16.dp),
                        text = state.localization.welcomeDesc,
                        style = AppTypography.b,
                        color = AppColors.d
                    )

                    Spacer(modifier = Modifier.height(40.dp))

                    IconTextButton(
                        R.drawable.google,
                        text = stringResource(R.string.continue_with_goole_play)
                    ) {
                        // Context, process and scope are captured here, and the request itself
                        // runs asynchronously.
                        requestGoogleSignIn(context, process, cScope)
                    }
                    Spacer(modifier = Modifier.height(10.dp))

                    IconTextButton(
                        R.drawable.email,
                        text = stringResource(R.string.continue_with_email)
                    ) {
                        navigateToLoginEmail.invoke()
                    }
                    Spacer(modifier = Modifier.height(45.dp))
                    TermsText(stringResource(R.string.observers_premium_terms), state, onAgreementUrlClick)
                }
            }
        }
    )
}

/**
 * Builds a Credential Manager request for one Google ID option and runs it on cScope. Success
 * sends GoogleLoginClicked with the ID token. Failure sends RequestSignInWithGoogle only when the
 * exception has a message; a null message sends nothing.
 */
fun requestGoogleSignIn(
    context: Context,
    process: (LoginEvent) -> Unit,
    cScope: CoroutineScope
) {
    val credentialManager = CredentialManager.create(context)
    // The same id goes into the Google option and, on failure, into the event sent to the view
    // model.
    val webClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    val googleOption = GetGoogleIdOption.Builder()
        .setFilterByAuthorizedAccounts(true)
        .setServerClientId(webClientId)
        .build()
    val request = GetCredentialRequest(listOf(googleOption))

    cScope.launch {
        // runCatching wraps only getCredential, so it also catches cancellation of this coroutine
        // and passes that to the failure branch.
        runCatching { credentialManager.getCredential(context, request) }.onSuccess {
            // The credential's data bundle is parsed into a Google ID token credential to read
            // idToken.
            val credential = GoogleIdTokenCredential.createFrom(it.credential.data)
            process(GoogleLoginClicked(credential.idToken))
        }.onFailure {
            it.message?.let { it1 -> process(RequestSignInWithGoogle(webClientId, it1)) }
        }
    }
}
