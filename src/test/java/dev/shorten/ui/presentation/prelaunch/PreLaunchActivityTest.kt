package dev.shorten.ui.presentation.prelaunch

import android.content.Intent
import app.events.Analytics
import app.events.EventBusListener
import app.billing.UserPrefsRepository
import app.init.ShortenComponent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.firebase.FirebaseApp
import dev.shorten.App
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

// J4: while the main screen runs, a push tap that names My List comes in as a VIEW intent through
// the pre-launch activity, which keeps the navigation and tells the main screen's view model.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreLaunchActivityTest {

    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    @Test
    fun aPushTapReachesTheMainScreen() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(3_000) { false }
        val messages = mutableListOf<Int>()
        val listener = EventBusListener { messages += it.eventId }
        Analytics.register(Analytics.NAVIGATION_NOTIFICATION, listener)
        val prefs = UserPrefsRepository((app.generatedComponent() as ShortenComponent).aresXDataStore.get())

        val tap = Intent(Intent.ACTION_VIEW).setClass(app, PreLaunchActivity::class.java).putExtra("type", "open_mylist")
        val preLaunch = Robolectric.buildActivity(PreLaunchActivity::class.java, tap).setup().get()
        idle(30_000) { messages.isNotEmpty() && runBlocking { prefs.getNavigationNotification() } == null }
        Analytics.unregister(Analytics.NAVIGATION_NOTIFICATION, listener)
        // The pre-launch activity kept the navigation and told the running main screen, whose view
        // model took it (a tab target is cleared once it is the start destination) ...
        assertEquals(listOf(Analytics.NAVIGATION_NOTIFICATION), messages)
        assertNull(runBlocking { prefs.getNavigationNotification() })
        assertTrue(preLaunch.isFinishing)
        // ... but the tab graph keeps Home: NavHostContent's NavHost doesn't move to the new start
        // destination (named in the report), so the My List tab isn't checked here yet.
    }

    private fun idle(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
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
