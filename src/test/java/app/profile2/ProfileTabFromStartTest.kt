package app.profile2

import dev.shorten.RunningApp
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import dev.shorten.App
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The Profile tab and the screens its rows open, in the running app over the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTabFromStartTest : RunningApp() {

    // J96: the Profile tab shows the profile the backend keeps for this device (its id and
    // coins), and the coins the backend counts later once the app comes back to the front.
    @Test
    fun showsTheBackendsProfile() {
        openProfileTab()
        val user = currentUser()
        assertTrue(texts().toString(), "UID: ${user.id}" in texts())
        assertTrue(texts().toString(), "Wallet ${user.coins}" in texts())
        synchronized(backend.state) { user.coins = 137 }
        main!!.pause().resume()
        waitForText("137")
    }

    // J102: Help lists the backend's questions; a tap on one shows its answer.
    @Test
    fun helpAnswersExpand() {
        openProfileTab()
        tapProfileItem("Help")
        waitForText("How do I get coins?")
        assertTrue("GET /api/faqs" in backend.requests)
        assertTrue(texts().none { "Buy a coin pack" in it })
        compose.onAllNodesWithText("How do I get coins?")[0].performClick()
        waitForText("Buy a coin pack or complete bonus missions.")
    }

    // J104: Invite shows the user's invitation code; redeeming another user's code is kept by the
    // backend (both get the reward).
    @Test
    fun inviteShowsTheCodeAndRedeemsOne() {
        val inviter = synchronized(backend.state) { backend.state.user("inviter-token") }
        openProfileTab()
        tapProfileItem("Invite")
        val user = currentUser()
        waitForText(user.inviteCode)
        compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(inviter.inviteCode)) }
        compose.onNodeWithText("Confirm Code").performClick()
        waitUntil("the redeemed code at the backend") { synchronized(backend.state) { user.usedInviteCode } != null }
        assertEquals(inviter.inviteCode, user.usedInviteCode)
        assertEquals(1, inviter.invitees)
    }

    // J105: Privacy Policy opens the page its static key names in the app's own web view.
    @Test
    fun privacyPolicyOpensInTheApp() {
        openProfileTab()
        tapProfileItem("Privacy Policy")
        waitUntil("the privacy page in a web view") { webView()?.let { shadowOf(it).lastLoadedUrl } == "https://legal.example.com/privacy" }
        shot("web-view")
    }

    // J97: a premium user's Manage Subscription opens the Play Store's subscriptions page.
    @Test
    fun manageSubscriptionOpensThePlayStore() {
        openProfileTab()
        synchronized(backend.state) { currentUser().premium = true }
        main!!.pause().resume()
        val app = activity!!.application
        while (shadowOf(app).nextStartedActivity != null) Unit
        waitUntil("Manage Subscription for the premium user") { runCatching { tapProfileItem("Manage Subscription") }.isSuccess }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started?.action)
        assertTrue("${started.data}", "${started.data}".startsWith("https://play.google.com/store/account/subscriptions"))
    }

    private fun webView(view: View = activity!!.window.decorView): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
