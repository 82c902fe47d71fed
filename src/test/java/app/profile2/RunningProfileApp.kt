package app.profile2

import dev.shorten.resolveNativeBuffersOnMainThread
import org.junit.Before
import android.Manifest
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import app.init.ShortenComponent
import app.paywall3.BackendPaywallManager
import backend.BackendServer
import com.teldetro.aresx.core.helper.AresXUtils
import kotlinx.coroutines.runBlocking
import com.revenuecat.purchases.Purchases
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import backend.UserState
import com.google.firebase.FirebaseApp
import dev.shorten.App
import dev.shorten.ui.presentation.activity.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileOutputStream

/**
 * The app as the user starts it (MainActivity over the backend stand-in), opened at its Profile
 * tab: the device is online and the app has the INTERNET permission Android grants at install;
 * Firebase's session service gets a binder that drops its messages (as in HomeTabTest).
 */
abstract class RunningProfileApp {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()

    val compose = createEmptyComposeRule()
    var activity: MainActivity? = null
    var main: ActivityController<MainActivity>? = null

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<App>()
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"), Messenger(Handler(Looper.getMainLooper())).binder)
            connectFirebaseSessions()
        }
    }).around(compose)

    /** Hands each new connection of Firebase's session client a binder that drops its messages. */
    private val sessionConnections = HashSet<Any>()
    fun connectFirebaseSessions() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).boundServiceConnections.filter { it.javaClass.name.startsWith("com.google.firebase.sessions") && sessionConnections.add(it) }.forEach {
            it.onServiceConnected(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"), Messenger(Handler(Looper.getMainLooper())).binder)
        }
    }

    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    /**
     * Launches the launcher activity as Android does and follows the activities it starts (the
     * splash runs the AresX init, which loads the texts) to the main screen.
     */
    fun startApp(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<App>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (activity == null) {
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup()
            val started = controller.get()
            connectFirebaseSessions()
            if (started is MainActivity) { activity = started; main = controller as ActivityController<MainActivity> }
            else intent = nextActivity(started, "the activity after ${started.javaClass.simpleName}")
        }
        return activity!!
    }

    /** The next activity the app starts, from the given one or from the application. */
    fun nextActivity(from: Activity, what: String, timeout: Long = 20_000): Intent {
        val end = System.currentTimeMillis() + timeout
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (activity != null) compose.waitForIdle()
            (shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity)?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("waited for $what; the backend got ${backend.requests}")
            Thread.sleep(20)
        }
    }

    /** Opens the Profile tab from the bottom bar, once the network callbacks heard the network. */
    fun openProfileTab() {
        startApp()
        val app = ApplicationProvider.getApplicationContext<App>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // The store SDK, whose customer info the Profile tab reads, is configured at the start, which
        // needs the INTERNET permission; Android grants it at install, the test only once the App
        // has started: the app's own start-up step is run again now that it has it.
        val component = app.generatedComponent() as ShortenComponent
        if (!Purchases.isConfigured) runBlocking {
            (component.backendPaywallManager.get() as BackendPaywallManager).initialize(component.aresXUtils.get() as AresXUtils, app)
        }
        compose.onNodeWithTag("mainScreenProfileTab").performClick()
        waitForText("Wallet")
    }

    /** Scrolls the Profile tab's list to the item with the text and taps it. */
    fun tapProfileItem(text: String) {
        compose.onAllNodes(hasScrollToIndexAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performScrollToNode(hasText(text))
        compose.onAllNodesWithText(text)[0].performClick()
    }

    fun waitForText(text: String, timeout: Long = 15_000) = waitUntil("\"$text\" on screen", timeout) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Idles the app until the condition holds; the app's requests run on OkHttp's threads meanwhile. */
    fun waitUntil(what: String, timeout: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (!condition()) {
            if (System.currentTimeMillis() > end) {
                shot("timeout")
                throw AssertionError("waited for $what; on screen: ${texts()}; the backend got ${backend.requests}")
            }
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }

    fun texts(): List<String> = compose.onAllNodes(SemanticsMatcher("any") { true }).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    /** The backend's user the app's stored token stands for. */
    fun currentUser(): UserState {
        val app = ApplicationProvider.getApplicationContext<App>()
        val store = (app.generatedComponent() as ShortenComponent).aresXDataStore.get() as AresXDataStore
        val token = store.getSyncData("api_token", "")
        return synchronized(backend.state) { backend.state.users[token]!! }
    }

    fun shot(name: String) {
        val view = activity!!.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/profile").mkdirs()
        FileOutputStream(File("target/profile/${javaClass.simpleName}-$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        lateinit var backend: BackendServer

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
