package app.main

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.paywall3.PaywallManager
import app.paywall3.PaywallSession
import backend.BackendServer
import com.google.firebase.FirebaseApp
import dev.shorten.App
import dev.shorten.ui.paywal.Action
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

// J14/J93 and issue 7's consent gate: a user who is not logged in gets the main screen's dialogs one
// after another, each as the one before closes: the notification permission, the login sheet, the
// app-open paywall (at most hourly), then the daily check-in, which waits for the consent.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainDialogsFromStartTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val appOpenPaywalls = mutableListOf<PaywallSession>()

    @After
    fun clear() {
        scope.cancel()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun dialogsFollowEachOtherAndCheckInWaitsForConsent() {
        scope.launch { PaywallManager.paywallEvents.collect { if (it.isOpen && it.action == Action.HOME_STORE) appOpenPaywalls += it } }
        val main = startToMain()
        val viewModel = main.mainScreenViewModel
        waitForDialog(viewModel, CloseAction)
        answerPermission(main)
        waitForDialog(viewModel, LoginSheetEvent)
        assertTrue(viewModel.uiState.value.showLoginSheet)
        assertTrue(appOpenPaywalls.isEmpty())
        viewModel.onEvent(ItemContentTypeFunction(""))
        // The paywall comes up once the login sheet closes, then the check-in's consent step.
        waitForDialog(viewModel, DailyCheckInList)
        assertEquals(appOpenPaywalls.toString(), 1, appOpenPaywalls.size)
        // Consent is still required: UMP's form stands and the queue waits on it.
        var form: AlertDialog? = null
        idleUntil({ "the consent form" }) { form = ShadowAlertDialog.getLatestAlertDialog(); form?.isShowing == true }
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

    // Answers the notification permission the dialog asked for, as the user's tap on "Allow" does.
    private fun answerPermission(main: MainActivity) {
        var request: org.robolectric.shadows.ShadowActivity.PermissionsRequest? = null
        idleUntil({ "the notification permission request" }) { request = shadowOf(main).lastRequestedPermission; request != null }
        assertEquals("android.permission.POST_NOTIFICATIONS", request!!.requestedPermissions.single())
        shadowOf(main.application).grantPermissions(*request!!.requestedPermissions)
        main.onRequestPermissionsResult(request!!.requestCode, request!!.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    private fun waitForDialog(viewModel: ShortenViewModel, dialog: SessionEvent?) {
        val seen = mutableListOf<SessionEvent?>()
        idleUntil({ "the dialog $dialog (seen $seen, app-open paywalls ${appOpenPaywalls.size})" }) {
            val now = viewModel.currentNotification.value
            if (seen.lastOrNull() != now || seen.isEmpty()) seen += now
            now == dialog
        }
    }

    // Launches the launcher activity as Android does and follows it to the main screen.
    private fun startToMain(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<App>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        var intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            if (activity is MainActivity) return activity
            var next: Intent? = null
            idleUntil({ "${activity.javaClass.simpleName} to start the next screen" }) {
                next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                next != null
            }
            intent = next!!
        }
    }

    private fun idleUntil(what: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for ${what()}")
            // Small steps: the paywall check reads its last time with a 100 ms time-out on the
            // looper's clock while the data store answers on another thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            backend = BackendServer().start()
            for (setting in listOf("shorten.api.baseUrl", "hermes.api.baseUrl", "momus.api.baseUrl")) System.setProperty(setting, backend.baseUrl)
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.close()
    }
}
