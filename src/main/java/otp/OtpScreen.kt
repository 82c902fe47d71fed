/*
 * Connects the Hilt-provided OtpViewModel to the stateless OtpScaffold, which draws the screen,
 * runs the resend countdown and turns one-time effects into navigation calls. State flows from the
 * view model into the UI. User actions flow back as OtpEvent values through process, and
 * navigation requests return as OtpEffect values on a shared flow. The countdown values are owned
 * by OtpScaffold and handed down to OtpScreenContent, which changes them when resend is tapped.
 */
package otp

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.navigation.NavDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow

@Composable
internal fun OtpScreen(
    email: String,
    resendDelaySeconds: Int,
    navigateToMain: () -> Unit,
    navigateToMainWithPlayer: NavDispatcher,
    navUp: () -> Unit
) {
    val vm: OtpViewModel = hiltViewModel()
    // Every new value from the view model's state flow recomposes the scaffold with that snapshot.
    val state by vm.state.collectAsState()

    OtpScaffold(
        state = state,
        process = vm::process,
        effect = vm.effect,
        navigateToMain = navigateToMain,
        navigateToMainWithPlayer = navigateToMainWithPlayer,
        navUp = navUp,
        email = email,
        resendDelaySeconds = resendDelaySeconds
    )
}

@Composable
internal fun OtpScaffold(
    state: OtpState,
    process: (OtpEvent) -> Unit,
    effect: SharedFlow<OtpEffect>,
    navigateToMain: () -> Unit,
    navigateToMainWithPlayer: NavDispatcher,
    navUp: () -> Unit,
    email: String,
    resendDelaySeconds: Int
) {
    // Both countdown values are remembered here and passed down as MutableState, so the resend tap
    // in OtpScreenContent and the timer loop below read and write the same objects.
    val remainingSeconds = remember { mutableStateOf(resendDelaySeconds) }
    val resendEnabled = remember { mutableStateOf(true) }

    // Countdown until resending is allowed again
    LaunchedEffect(resendEnabled.value) {
        // The effect is keyed on resendEnabled, so it restarts whenever the flag flips, and only
        // the false case counts down. With resendDelaySeconds = 60, a tap sets it false, and 60
        // one-second ticks bring remainingSeconds to 0. The flag then turns true again, which
        // relaunches the effect, and the effect then does nothing. A value of 0 or less skips the
        // loop and re-enables resend at once.
        if (!resendEnabled.value) {
            while (remainingSeconds.value > 0) {
                delay(1000L)
                remainingSeconds.value -= 1
            }
            resendEnabled.value = true
        }
    }

    // One-time effects
    LaunchedEffect(Unit) {
        // Because the effect is launched with Unit, one collector runs for as long as the scaffold
        // stays composed. An id that does not parse as an Int is passed on as null.
        effect.collect { event ->
            when (event) {
                is OtpEffect.NavigatePlayMediaClicked ->
                    navigateToMainWithPlayer(null, event.deepLink, event.id.toIntOrNull(), event.linkTreeListName, event.title)

                OtpEffect.NavigateToMain -> navigateToMain()
                else -> Unit
            }
        }
    }

    LaunchedEffect(state.inputError) {
    }

    Scaffold(
        topBar = { OtpTopBar(state = state, navUp = navUp) }
    ) { padding ->
        OtpScreenContent(
            padding = padding,
            state = state,
            onValueChange = process,
            email = email,
            resendDelaySeconds = resendDelaySeconds,
            resendEnabled = resendEnabled,
            remainingSeconds = remainingSeconds
        )
    }
}
