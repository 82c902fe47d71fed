/*
 * Lays out the OTP form: the title texts, the code field, the resend link with its countdown
 * badge, and the login button, all read from OtpState. Typing, resending and logging in go to the
 * caller as OtpEvent values. The two countdown MutableState values belong to the caller and are
 * only reset here, when resend is tapped. The login button becomes usable once the code reaches
 * six characters and no request is running.
 */
package otp

import app.theme.AppColors
import app.theme.AppTypography
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import offer.special.offerBackground

@Composable
internal fun OtpScreenContent(
    padding: PaddingValues,
    state: OtpState,
    onValueChange: (OtpEvent) -> Unit,
    email: String,
    resendDelaySeconds: Int,
    resendEnabled: MutableState<Boolean>,
    remainingSeconds: MutableState<Int>
) {
    offerBackground(Modifier.fillMaxSize())
    Box(modifier = Modifier.fillMaxSize()) {
        // Navigation-bar and IME padding are applied before verticalScroll, so the scrollable area
        // ends above the navigation bar and the keyboard. Only the Scaffold's top padding is used.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(top = padding.calculateTopPadding())
                .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = state.localization.otpTitle,
                fontSize = 18.sp,
                fontWeight = FontWeight.W600
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = state.localization.otpSubTitle,
                color = AppColors.Subtitle,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )

            Spacer(modifier = Modifier.height(20.dp))

            // This is a controlled field. It shows state.otp, and each edit is only sent as
            // OnEnteredOtp, so the visible text changes only when the view model publishes a new
            // otp.
            OutlinedTextField(
                value = state.otp,
                onValueChange = { onValueChange(OnEnteredOtp(it)) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(textDirection = TextDirection.ContentOrLtr),
                label = { Text(text = state.localization.otpPlaceHolder) },
                isError = state.inputError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    unfocusedBorderColor = AppColors.Accent.copy(alpha = 0.1f),
                    focusedBorderColor = AppColors.Accent
                )
            )

            // The error row appears only when inputError is set. A null errorMessage still
            // produces the spacer and an empty text.
            if (state.inputError) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = state.errorMessage ?: "",
                    style = AppTypography.Default.bodySmall.copy(color = AppColors.Accent)
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = state.localization.otpSendAgain,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppColors.TextMuted,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = state.localization.btnSendAgain,
                    modifier = Modifier.clickable(interactionSource = null, indication = null) {
                        // Taps during a countdown are ignored. Setting resendEnabled to false is
                        // what restarts the timer effect in OtpScaffold. remainingSeconds is reset
                        // because the previous countdown left it at 0. Both writes happen before
                        // the effect relaunches, so the loop starts from resendDelaySeconds.
                        if (resendEnabled.value) {
                            resendEnabled.value = false
                            remainingSeconds.value = resendDelaySeconds
                            onValueChange(OnSendAgainClicked(email))
                        }
                    },
                    color = if (resendEnabled.value) AppColors.Secondary else AppColors.TextMuted,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The badge always shows remainingSeconds. It reads resendDelaySeconds before any
                // tap, counts down after a tap, and stays at 0 once resend is enabled again.
                Text(
                    text = "${remainingSeconds.value}sn",
                    modifier = Modifier
                        .width(50.dp)
                        .background(AppColors.TimerBackground, RoundedCornerShape(12.dp))
                        .padding(4.dp),
                    color = AppColors.TextMuted,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            Spacer(modifier = Modifier.weight(1f))

            // Only characters are counted, so "12345" keeps login disabled and "123456" enables
            // it.
            val isOtpComplete = state.otp.length >= 6
            // The gradient is drawn behind a transparent button
            val gradientColors = if (isOtpComplete) {
                // A complete code gets a two-colour gradient. Otherwise both stops are Secondary,
                // which gives a flat fill.
                listOf(Color(0xFFFF3939), Color(0xFFFF9600))
            } else {
                listOf(AppColors.Secondary, AppColors.Secondary)
            }
            // Both container colours are transparent, so the background brush shows through
            // whether the button is enabled or not. The button is disabled while showProgress is
            // set, which stops a second login from being sent during a request. A click sends the
            // email together with the current state.otp.
            Button(
                onClick = { onValueChange(OnLoginClicked(email, state.otp)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(Brush.horizontalGradient(gradientColors), RoundedCornerShape(8.dp)),
                enabled = !state.showProgress && isOtpComplete,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent
                )
            ) {
                // The spinner takes the place of the label for as long as showProgress stays true.
                if (state.showProgress) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(
                        text = state.localization.btnLogin,
                        color = if (isOtpComplete) Color.White else AppColors.TextMuted
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
