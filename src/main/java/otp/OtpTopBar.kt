/*
 * Draws the OTP screen's top row from its state; it keeps no state of its own.
 */
package otp

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/** The OTP screen's top bar: back, and the login title. */
@Composable
internal fun OtpTopBar(state: OtpState, navUp: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = navUp) {
            // The null description leaves the back icon without a spoken label.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // The title text comes from the localized welcomeTitle key.
        Text(text = state.localization.welcomeTitle)
    }
}
