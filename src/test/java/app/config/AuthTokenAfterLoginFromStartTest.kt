package app.config

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import dev.shorten.RunningApp
import org.junit.Test

// J110 with the request chain (J124): right after an e-mail login the app's requests carry the
// user's token, not the guest's it sent before: the Profile tab's wallet shows the user's coins.
class AuthTokenAfterLoginFromStartTest : RunningApp() {
    private fun button(text: String) = compose.onNode(hasText(text) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))

    private fun type(text: String) = compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    @Test
    fun afterALoginTheWalletIsTheUsers() {
        // The account the e-mail logs into already has 70 coins; the guest has a new user's 20.
        synchronized(backend.state) { backend.state.login("ada@example.com") { it.email = "ada@example.com"; it.coins = 70 } }
        openProfileTab()
        waitUntil("the guest's wallet") { "Wallet 20" in texts() }
        compose.onAllNodesWithText("Login")[0].performClick()
        compose.onAllNodesWithText("Continue with Email")[0].performClick()
        waitForText("Enter your email address.")
        type("ada@example.com")
        button("Continue").performClick()
        waitUntil("the code for the e-mail") { synchronized(backend.state) { backend.state.otpCodes["ada@example.com"] } != null }
        waitUntil("the code screen") { compose.onAllNodes(hasText("Login") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).fetchSemanticsNodes().isNotEmpty() }
        type("${backend.state.otpCodes["ada@example.com"]}")
        button("Login").performClick()
        waitForText("ada@example.com")
        waitUntil("the user's wallet") { "Wallet 70" in texts() }
    }
}
