package app.signin.email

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
import dev.shorten.App
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The e-mail login and the logout, reached from the Profile tab's Login button of the running app.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginEmailFromStartTest : RunningApp() {

    private fun button(text: String) = compose.onNode(hasText(text) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))

    private val loginButton = hasText("Login") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    private fun type(text: String) = compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    /** Profile → Login → Continue with Email: the e-mail is sent, and the backend issues its code. */
    private fun sendCode(email: String): Int {
        openProfileTab()
        compose.onAllNodesWithText("Login")[0].performClick()
        compose.onAllNodesWithText("Continue with Email")[0].performClick()
        waitForText("Enter your email address.")
        shot("email-login")
        type(email)
        button("Continue").performClick()
        waitUntil("the code for $email") { synchronized(backend.state) { backend.state.otpCodes[email] } != null }
        waitUntil("the code screen") { compose.onAllNodes(loginButton).fetchSemanticsNodes().isNotEmpty() }
        shot("otp")
        return backend.state.otpCodes[email]!!
    }

    private fun enterCode(code: String) {
        type(code)
        button("Login").performClick()
    }

    // J109/J110: the e-mail gets a code; a wrong code shows its error, the right one logs in, and
    // the Profile tab then shows the user. J108: on the first login the login screen pushes the
    // stored profile (PUT profile) to the backend.
    @Test
    fun emailLoginSendsACodeAndTheRightOneLogsIn() {
        val code = sendCode("ada@example.com")
        assertTrue("POST /api/email" in backend.requests)
        assertTrue(backend.requests.toString(), "PUT /api/profile" in backend.requests)
        enterCode(if (code == 999999) "100000" else "${code + 1}")
        waitForText("Invalid Token")
        enterCode("$code")
        waitForText("ada@example.com")
        assertTrue(texts().toString(), "Logout" in texts())
    }

    // J111: Logout tells the backend and forgets the user: the Profile tab offers Login again.
    @Test
    fun logoutClearsTheUser() {
        val code = sendCode("bo@example.com")
        enterCode("$code")
        waitForText("bo@example.com")
        compose.onAllNodesWithText("Logout")[0].performClick()
        waitUntil("the logged-out profile") { "Login" in texts() }
        assertTrue("POST /api/social-logout" in backend.requests)
        assertFalse(texts().toString(), texts().any { "bo@example.com" in it })
    }

    // J106: the Profile tab's Login offers Google and e-mail with the terms and privacy links.
    @Test
    fun loginOffersItsOptionsAndLegalLinks() {
        openProfileTab()
        compose.onAllNodesWithText("Login")[0].performClick()
        waitForText("Continue with Email")
        shot("sign-in")
        assertTrue(texts().toString(), "Continue with Google" in texts())
        assertTrue(texts().toString(), texts().any { "Terms of use" in it && "Policy" in it })
    }

    // The sign-in screen opens without the sign-in failure banner.
    @Test
    fun signInOpensWithoutTheFailureBanner() {
        openProfileTab()
        compose.onAllNodesWithText("Login")[0].performClick()
        waitForText("Continue with Email")
        assertFalse(texts().toString(), "Sign-in failed. Please try again." in texts())
    }
}
