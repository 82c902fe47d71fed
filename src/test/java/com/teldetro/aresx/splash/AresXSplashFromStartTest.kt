package com.teldetro.aresx.splash

import dev.shorten.serveBackend
import dev.shorten.deviceOnline
import org.junit.Before
import dev.shorten.resolveNativeBuffersOnMainThread
import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.init.ShortenComponent
import backend.BackendServer
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.FirebaseApp
import com.teldetro.hermes.core.HERMES_NOTIFICATION_CAMPAIGN
import dev.shorten.App
import dev.shorten.common.notification.RemoteMessagingService
import dev.shorten.ui.presentation.activity.main.MainActivity
import dev.shorten.ui.presentation.activity.splash.SplashActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// The splash as the app starts it: the launcher activity runs the AresX handshake against the
// backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AresXSplashFromStartTest {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()


    @After
    fun clear() {
        synchronized(backend.state) { backend.state.initFailure = null; backend.state.forceUpdate = false }
        backend.requests.clear()
        FirebaseApp.clearInstancesForTest()
    }

    // J5, J100, J118, J12 (Hermes part): a push tap starts the app; register -> init (which
    // brings the texts) -> referrals run in order, and the main screen is reached with the
    // device's token, the backend's premium flag and the texts stored; the FCM token goes to
    // Hermes and the tapped push task is reported.
    @Test
    fun handshakeReachesTheMainScreenWithTheUsersState() {
        val app = deviceOnline()
        val component = app.generatedComponent() as ShortenComponent
        // The id the app registers the device under (this host has no ANDROID_ID).
        val deviceId = component.aresXUtils.get().readDeviceUDID()
        synchronized(backend.state) { backend.state.login("device:$deviceId") { it.premium = true } }
        val splash = launch(Intent(app, SplashActivity::class.java).putExtra(HERMES_NOTIFICATION_CAMPAIGN, "42"))
        // FCM hands the app its token.
        Robolectric.buildService(RemoteMessagingService::class.java).create().get().onNewToken("fcm-1")

        val next = idleUntil("the splash to start the main screen") { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val steps = listOf("POST /api/register", "POST /api/init", "POST /api/referrals")
        idleUntil("the handshake and the Hermes calls") {
            backend.requests.containsAll(steps + "PUT /api/tasks/click" + "PUT /api/devices/token").takeIf { it }
        }
        assertEquals(steps, backend.requests.filter { it in steps }.distinct())
        val token = synchronized(backend.state) { backend.state.users.entries.first { it.value.accountKey == "device:$deviceId" }.key }
        assertEquals(token, component.aresXUtils.get().readTokenHeader())
        assertEquals(1, component.aresXUtils.get().readIsPremium())
        assertEquals("Drama", component.aresXLocalization.get().getStaticKeySync("category_drama"))
        synchronized(backend.state) {
            assertEquals("fcm-1", backend.state.pushDevices.getValue(deviceId)["token"].asString)
            assertEquals(listOf(42 to deviceId), backend.state.taskClicks)
        }
    }

    // J5: init asks for a forced update that Play offers: the update flow runs over the splash,
    // and the main screen is not started.
    @Test
    fun forcedUpdateKeepsTheUserOnTheSplash() {
        val app = deviceOnline()
        backend.state.forceUpdate = true
        // Play's part: it has a newer version, which may be installed at once.
        val play = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        Class.forName("com.google.android.play.core.appupdate.zzb").getDeclaredField("zza").apply { isAccessible = true }
            .set(null, com.google.android.play.core.appupdate.zza { play as AppUpdateManager })
        val splash = launch(Intent(app, SplashActivity::class.java))

        idleUntil("the update flow") { play.isImmediateFlowVisible.takeIf { it } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("POST /api/init" in backend.requests)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    // J5: init failing (and again after the one re-register) shows the error dialog with the
    // server's message.
    @Test
    fun initFailureShowsTheErrorDialog() {
        val app = deviceOnline()
        backend.state.initFailure = 500
        val splash = launch(Intent(app, SplashActivity::class.java))

        val next = idleUntil("the error dialog to start") { shadowOf(splash).nextStartedActivity }
        assertEquals(AresXDialogActivity::class.java.name, next.component?.className)
        assertTrue(backend.requests.toString(), backend.requests.count { it == "POST /api/init" } >= 2)
        Robolectric.buildActivity(AresXDialogActivity::class.java, next).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(AresXDialogActivity.errorMessage!!, "init failed" in AresXDialogActivity.errorMessage!!)
    }

    private fun launch(intent: Intent): Activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    // The app's work runs on background threads and the main looper: idle it in small steps.
    private fun <T> idleUntil(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what; the backend served ${backend.requests}")
    }

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            backend = serveBackend()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.close()
    }
}
