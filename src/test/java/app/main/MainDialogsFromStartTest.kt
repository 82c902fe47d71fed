package app.main

import dev.shorten.RunningApp
import android.app.AlertDialog
import android.content.pm.PackageManager
import app.paywall3.PaywallManager
import app.paywall3.PaywallSession
import dev.shorten.ui.paywal.Action
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

// J14/J93 and the consent gate: a user who is not logged in gets the main screen's dialogs one
// after another, each as the one before closes: the notification permission, the login sheet, the
// app-open paywall (at most hourly; J86: its close button after the page's delay), then the daily
// check-in, which waits for the consent.
class MainDialogsFromStartTest : RunningApp() {
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val appOpenPaywalls = mutableListOf<PaywallSession>()

    @After
    fun clear() {
        scope.cancel()
    }

    @Test
    fun dialogsFollowEachOtherAndCheckInWaitsForConsent() {
        scope.launch { PaywallManager.paywallEvents.collect { if (it.isOpen && it.action == Action.HOME_STORE) appOpenPaywalls += it } }
        val main = startApp(answerDialogs = false)
        val viewModel = main.mainScreenViewModel
        waitForDialog(viewModel, CloseAction)
        answerPermission(main)
        waitForDialog(viewModel, LoginSheetEvent)
        assertTrue(viewModel.uiState.value.showLoginSheet)
        assertTrue(appOpenPaywalls.isEmpty())
        viewModel.onEvent(ItemContentTypeFunction(""))
        // The paywall comes up once the login sheet closes, then the check-in's consent step.
        // J86: the paywall's close button comes after the page's delay and closes it.
        fun close() = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") }
        idleUntil({ "the paywall's close button" }, smallStep) { close() != null }
        close()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil({ "the paywall to close" }, smallStep) { close() == null && (viewModel.contentFlow.value.first() as? ActionEvent)?.action != Action.HOME_STORE }
        waitForDialog(viewModel, DailyCheckInList)
        assertEquals(appOpenPaywalls.toString(), 1, appOpenPaywalls.size)
        // Consent is still required: UMP's form stands and the queue waits on it.
        var form: AlertDialog? = null
        idleUntil({ "the consent form" }, smallStep) { form = ShadowAlertDialog.getLatestAlertDialog(); form?.isShowing == true }
        assertEquals(DailyCheckInList, viewModel.currentNotification.value)
        form!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitForDialog(viewModel, null)
        val dialogsShown = ShadowAlertDialog.getShownDialogs().size

        // The app opened again within the hour: the permission is granted, the login sheet was
        // seen, the consent is recorded, so the queue runs through with no paywall and no form.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(again.mainScreenViewModel !== viewModel)
        waitForDialog(again.mainScreenViewModel, null)
        assertEquals(appOpenPaywalls.toString(), 1, appOpenPaywalls.size)
        assertEquals(dialogsShown, ShadowAlertDialog.getShownDialogs().size)
    }

    // J15: a speed change in the player posts an in-app notification on the bus; with the start's
    // dialogs answered, the card shows the static key's text with the speed filled in, then goes.
    @Test
    fun anInAppNotificationShowsItsCardThenGoes() {
        val viewModel = startApp().mainScreenViewModel
        var form: AlertDialog? = null
        idleUntil({ "the consent form" }, smallStep) { form = ShadowAlertDialog.getLatestAlertDialog(); form?.isShowing == true }
        form!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitForDialog(viewModel, null)
        compose.onNodeWithTag("mainScreenCoinButton").onSiblings().filterToOne(hasClickAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("heir")
        tap("A hidden heir returns")
        waitForText("The Last Heir  1/")
        tap("speedButton")
        tap("1.50x")
        waitForText("Playing at 1.5x")
        assertTrue(viewModel.currentNotification.value is InAppNotificationPresent)
        // The card's three seconds on screen pass.
        compose.mainClock.advanceTimeBy(3_000)
        waitUntil("the card to go") { node("Playing at 1.5x") == null && viewModel.currentNotification.value == null }
    }

    // Answers the notification permission the dialog asked for, as the user's tap on "Allow" does.
    private fun answerPermission(main: MainActivity) {
        var request: org.robolectric.shadows.ShadowActivity.PermissionsRequest? = null
        idleUntil({ "the notification permission request" }, smallStep) { request = shadowOf(main).lastRequestedPermission; request != null }
        assertEquals("android.permission.POST_NOTIFICATIONS", request!!.requestedPermissions.single())
        shadowOf(main.application).grantPermissions(*request!!.requestedPermissions)
        main.onRequestPermissionsResult(request!!.requestCode, request!!.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    // Small steps: the paywall check reads its last time with a 100 ms time-out on the looper's
    // clock while the data store answers on another thread.
    private val smallStep = 20L

    private fun waitForDialog(viewModel: ShortenViewModel, dialog: SessionEvent?) {
        val seen = mutableListOf<SessionEvent?>()
        idleUntil({ "the dialog $dialog (seen $seen, app-open paywalls ${appOpenPaywalls.size})" }, smallStep) {
            val now = viewModel.currentNotification.value
            if (seen.lastOrNull() != now || seen.isEmpty()) seen += now
            now == dialog
        }
    }
}
