/*
 * Turns a tapped link in the login legal text into a WebViewUIModel and hands it to onClick. A
 * kind of 0 gives a Terms model titled termsOfUseText, and any other kind gives Privacy with
 * policyText.
 */
package app.login

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import webview.WebViewUIModel as WebViewModel

internal class LegalLinkListener(
    private val onClick : (WebViewModel) -> Unit,
    private val state  : LoginState,
    private val kind   : Int,
):  LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        when(kind) {
            // Only Url annotations pass this cast; any other LinkAnnotation throws
            // ClassCastException.
            0 -> onClick(WebViewModel("Terms", (link as LinkAnnotation.Url).url, state.localization.termsOfUseText))
            else -> onClick(WebViewModel("Privacy", (link as LinkAnnotation.Url).url, state.localization.policyText))
        }
    }
}
