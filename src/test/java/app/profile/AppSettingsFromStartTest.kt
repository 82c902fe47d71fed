/*
 * Drives the running app through Robolectric into App Settings from the Profile tab and checks
 * three flows against the in-process backend: the notification switch, the language picker and
 * account deletion. Each test starts with openSettings and then checks both the screen and the
 * backend's request log and state. Reads of a user's fields are wrapped in
 * synchronized(backend.state), the same monitor the waits take while they poll.
 */
package app.profile

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.init.ShortenComponent
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dev.shorten.ui.presentation.activity.splash.SplashActivity
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import dev.shorten.RunningApp
import dev.shorten.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// App Settings, opened from the Profile tab of the running app over the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppSettingsFromStartTest : RunningApp() {

    /**
     * Shared entry for every test here: waiting for the notifications label makes sure the
     * settings screen has composed before any node is looked up or the screenshot is taken.
     */
    private fun openSettings() {
        openProfileTab()
        tapProfileItem("App Settings")
        waitForText("Turn on notifications")
        shot("app-settings")
    }

    // J98: the notification switch is saved by the backend (PUT profile).
    @Test
    fun notificationToggleIsSavedByTheBackend() {
        openSettings()
        val user = currentUser()
        // The user starts with notifications off (0), so a later 1 can only come from the toggle.
        assertEquals(0, user.notificationStatus)
        // The settings screen must hold exactly one toggleable node, since onNode fails when
        // several match.
        compose.onNode(isToggleable()).performClick()
        // Polls the same user object the backend changes, under its state lock, until the status
        // reads 1.
        waitUntil("the backend's notification status") { synchronized(backend.state) { user.notificationStatus } == 1 }
        // Besides the new status, the log shows the change went through a PUT to the profile
        // endpoint.
        assertTrue("PUT /api/profile" in backend.requests)
    }

    // J99: choosing another language applies it, reloads the texts in that language and shows it
    // back on App Settings.
    @Test
    fun languageChangeReloadsTheTexts() {
        openSettings()
        // Index 0 is taken because the label may match more than one node, and onAllNodesWithText
        // does not fail on several matches.
        compose.onAllNodesWithText("Language")[0].performClick()
        waitForText("Español"); shot("language")
        compose.onAllNodesWithText("Español")[0].performClick()
        // The Spanish notifications label shows the texts were reloaded; the next wait shows the
        // chosen language named back on the settings screen.
        waitForText("Activar notificaciones")
        waitForText("Español")
        // No node still contains English, so every label was replaced; the failure message lists
        // what is on screen.
        assertTrue(texts().toString(), texts().none { "English" in it })
        // The localization is reached through the application's generated component, cast to
        // ShortenComponent, and its provider's result is cast to AresXLocalization to get at
        // getStaticKeysSync.
        val texts = ((ApplicationProvider.getApplicationContext<App>().generatedComponent() as ShortenComponent).aresXLocalization.get() as AresXLocalization)
        // A Spanish value for a static key shows the stored keys switched language, not only the
        // visible labels.
        assertEquals("Venganza", texts.getStaticKeysSync()["category_revenge"])
    }

    // J101: a reason of more than nine characters deletes the account at the backend and starts
    // the app again at the splash; a shorter one is refused.
    @Test
    fun deletingTheAccountRestartsAtTheSplash() {
        // The user is captured before deletion so its absence from the backend can be checked
        // afterwards.
        openSettings()
        val user = currentUser()
        compose.onAllNodesWithText("Delete Account")[0].performClick()
        waitForText("Other reason"); shot("delete-account")
        // Choosing Other reason and continuing leads to the free-text step.
        compose.onAllNodesWithText("Other reason")[0].performClick()
        compose.onAllNodesWithText("Continue")[0].performClick()
        waitForText("Tell us why")
        val reason = compose.onNode(hasSetTextAction())
        // The button is matched by its text together with the Button role, so other nodes that
        // show the same text are not taken.
        val delete = compose.onNode(hasText("Delete Account") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        // "Too short" has nine characters, one below the ten required, so the button must stay
        // disabled.
        reason.performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("Too short")) }
        delete.assertIsNotEnabled()
        // This reason has 33 characters, well past the limit, so the delete goes through.
        reason.performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("The episodes are too short for me")) }
        delete.performClick()
        // The restart is read as the next activity started from the current one; its component
        // must be the splash activity.
        val next = nextActivity(activity!!, "the restart")
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // The backend logged a DELETE, and its users map no longer holds the user object captured
        // before the deletion.
        assertTrue("DELETE /api/profile" in backend.requests)
        assertFalse(synchronized(backend.state) { user in backend.state.users.values })
    }
}
