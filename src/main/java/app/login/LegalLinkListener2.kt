/*
 * Turns a click on a URL link annotation into an AgreementLink. Kind 0 builds the terms link and
 * any other kind builds the privacy link, each pairing the clicked URL with the matching localized
 * URL from the login state.
 */
package app.login

import androidx.compose.runtime.State
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import app.web.AgreementLink

class LegalLinkListener2(
    val onLinkClick: (AgreementLink) -> Unit,
    val state: State<LoginState>,
    val kind: Int,
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) = when (kind) {
        0 -> {
            val url = (link as LinkAnnotation.Url).url
            // The localized URL is read from state on each click, so it follows the latest
            // LoginState.
            onLinkClick(AgreementLink("Terms", url, state.value.localization.termsOfUseUrl))
        }
        else -> {
            val url = (link as LinkAnnotation.Url).url
            onLinkClick(AgreementLink("Privacy", url, state.value.localization.policyUrl))
        }
    }
}
