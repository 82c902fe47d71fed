package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.common.AppIcon
import app.ui.components.Divider
import dev.shorten.R
import webview.WebView

/** The sign-in screen's state: the login screen of the logged-out user. */
typealias Login = LoginState

/** Back button and the screen title, with a divider under them. */
@Composable
fun TopBarWithDivider(state: LoginState, navUp: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            AppIcon(icon = R.drawable.ic_toolbar_back, modifier = Modifier.clickable(onClick = navUp))
            Text(text = state.localization.title, color = AppColors.textPrimary, modifier = Modifier.padding(start = 16.dp))
        }
        Divider()
    }
}

/** An error banner with a close icon that calls onClose. */
@Composable
fun SignInError(text: String, onClose: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(AppColors.ErrorContainer, RoundedCornerShape(8.dp)).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, color = AppColors.textPrimary, modifier = Modifier.weight(1f))
        AppIcon(icon = R.drawable.ic_close, modifier = Modifier.clickable(onClick = onClose))
    }
}

/**
 * The agreement line, then the terms of use and privacy policy links, each opened in the web view
 * with its static-key URL and title.
 */
@Composable
fun TermsText(text: String, state: LoginState, onAgreementUrlClick: (WebView) -> Unit) {
    val localization = state.localization
    val linkStyle = TextLinkStyles(SpanStyle(color = AppColors.linkColor))
    Text(
        text = buildAnnotatedString {
            append(text)
            append(" ")
            withLink(LinkAnnotation.Clickable("terms", linkStyle) {
                onAgreementUrlClick(WebView("Terms", localization.termsOfUseUrl, localization.termsOfUseText))
            }) { append(localization.termsOfUseText) }
            append(" · ")
            withLink(LinkAnnotation.Clickable("privacy", linkStyle) {
                onAgreementUrlClick(WebView("Privacy", localization.policyUrl, localization.policyText))
            }) { append(localization.policyText) }
        },
        color = AppColors.c,
    )
}
