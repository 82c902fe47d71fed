package dev.shorten

import org.junit.Before
import android.view.SurfaceView
import android.view.View
import app.player.VideoSurfaceView
import app.player.PipActionHandler
import pip.PipManager
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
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
import app.main.ActionEvent
import app.main.DailyCheckInList
import app.main.LoginSheetEvent
import dev.shorten.ui.paywal.Action
import backend.BackendServer
import com.teldetro.aresx.core.helper.AresXUtils
import kotlinx.coroutines.runBlocking
import com.revenuecat.purchases.Purchases
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import backend.UserState
import com.google.firebase.FirebaseApp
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
 * The app as the user starts it (from the launcher activity over the backend stand-in): the device
 * is online and the app has the INTERNET permission Android grants at install; Firebase's session
 * service gets a binder that drops its messages. Its Compose windows (sheets and dialogs too) are
 * read and tapped through their semantics, as a user reads and touches them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class RunningApp {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()

    val compose = createEmptyComposeRule()
    var activity: MainActivity? = null
    var main: ActivityController<MainActivity>? = null

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = deviceOnline()
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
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

    /** The player's page last focused, which registers its engine for the picture-in-picture buttons; cleared after each test. */
    val focused get() = PipManager.onPipChanged as? PipActionHandler
    val engine get() = focused?.`$engine`

    @After
    fun clearPipHandler() {
        PipManager.onPipChanged = null
    }

    /**
     * Launches the launcher activity as Android does and follows the activities it starts (the
     * splash runs the AresX init, which loads the texts) to the main screen.
     */
    fun startApp(answerDialogs: Boolean = true): MainActivity {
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
        if (answerDialogs) answerStartDialogs()
        return activity!!
    }

    /**
     * Answers the main screen's start dialogs one after another as a user does: allows the
     * notification permission, swipes the login sheet away and closes the app-open paywall; the
     * daily check-in's consent form is left as it stands.
     */
    fun answerStartDialogs() {
        val main = activity!!
        val dialogs = main.mainScreenViewModel
        var answered: Any? = null
        waitUntil("the start's dialogs (now ${dialogs.currentNotification.value})", 30_000) {
            // The queue moves on after short delays on the looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            connectFirebaseSessions()
            shadowOf(main).lastRequestedPermission?.takeIf { it !== answered }?.let { request ->
                answered = request
                shadowOf(main.application).grantPermissions(*request.requestedPermissions)
                main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
            }
            val paywall = (dialogs.contentFlow.value.first() as? ActionEvent)?.action == Action.HOME_STORE
            if (paywall) {
                compose.waitForIdle()
                node("Close")?.let { tap("Close") } ?: main.onBackPressedDispatcher.onBackPressed()
            }
            if (dialogs.currentNotification.value == LoginSheetEvent) node("Close sheet")?.let { tap("Close sheet") }
            !paywall && dialogs.currentNotification.value.let { it == null || it == DailyCheckInList }
        }
    }

    /** The next activity the app starts, from the given one or from the application. */
    fun nextActivity(from: Activity, what: String, timeout: Long = 20_000): Intent {
        val end = System.currentTimeMillis() + timeout
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (activity != null) compose.waitForIdle()
            // Only activities of the app (the main screen's permission request names none).
            (shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity)?.takeIf { it.component != null }?.let { return it }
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

    /** Waits with the composition's clock running (the player's effects wait on it) and each new video surface ready. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) {
                shot("timeout")
                throw AssertionError("timed out waiting for $what; PiP handler ${PipManager.onPipChanged}, player active ${PipManager.isPlayerActive}; the backend got ${backend.requests}")
            }
            compose.mainClock.advanceTimeBy(100)
            compose.waitForIdle()
            surfacesReady()
            Thread.sleep(20)
        }
    }

    /** Steps the main looper's clock by [step] ms until the condition holds; the app's other threads run meanwhile. */
    fun idleUntil(what: () -> String, step: Long = 100, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for ${what()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /** Idles the main looper for about [millis], letting the app's other threads run meanwhile. */
    fun idle(millis: Long = 500) = repeat((millis / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private val readySurfaces = HashSet<View>()

    private fun views(view: View = activity!!.window.decorView): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The device makes each new video surface ready, as the display would. */
    fun surfacesReady() = views().filterIsInstance<VideoSurfaceView>().filter { readySurfaces.add(it) }.forEach { view ->
        val holder = shadowOf(view as SurfaceView).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
    }

    /** The semantics nodes of every Compose window (sheets and dialogs too). */
    fun nodes(): List<SemanticsNode> {
        val found = ArrayList<SemanticsNode>()
        fun addNode(node: SemanticsNode) { found += node; node.children.forEach(::addNode) }
        fun addView(view: View) {
            // Laid out first, as a frame would: a window's new content is measured before it is read.
            if (view is ViewRootForTest) { view.measureAndLayoutForTest(); addNode(view.semanticsOwner.rootSemanticsNode) }
            else if (view is ViewGroup) (0 until view.childCount).forEach { addView(view.getChildAt(it)) }
        }
        ReflectionHelpers.getField<List<View>>(android.view.WindowManagerGlobal.getInstance(), "mViews").toList().forEach(::addView)
        return found
    }

    private fun SemanticsNode.text(): String = listOfNotNull(
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    fun texts(): List<String> = nodes().map { it.text() }.filter { it.isNotBlank() }

    /** The node with this test tag, else the first whose text holds [tagOrText]. */
    fun node(tagOrText: String): SemanticsNode? = nodes().let { all ->
        all.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tagOrText } ?: all.firstOrNull { tagOrText in it.text() }
    }

    /** Taps the node with this test tag or text, in whichever window it shows. */
    fun tap(tagOrText: String) {
        waitUntil(tagOrText) { node(tagOrText) != null }
        var target: SemanticsNode? = node(tagOrText)
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: fail("$tagOrText can't be tapped")
        idle()
    }

    /** The backend's user the app's stored token stands for. */
    fun currentUser(): UserState {
        val app = ApplicationProvider.getApplicationContext<App>()
        val store = (app.generatedComponent() as ShortenComponent).aresXDataStore.get() as AresXDataStore
        val token = store.getSyncData("api_token", "")
        return synchronized(backend.state) { backend.state.users[token]!! }
    }

    /** A PNG of the activity's window under target/start/, to see what the user sees. */
    fun shot(name: String) = activity?.window?.decorView?.let { shot(it, "${javaClass.simpleName}-$name") }

    companion object {
        lateinit var backend: BackendServer

        // The App reads the base URL settings while it starts, so the backend serves first.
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

/** A PNG of the window of [view] under target/start/, to see what the user sees. */
fun shot(view: View, fileName: String) {
    if (view.width == 0 || view.height == 0) return
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/start").mkdirs()
    FileOutputStream(File("target/start/$fileName.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Starts the backend stand-in and points the app's base URL settings at it, before the App starts. */
fun serveBackend(): BackendServer = BackendServer().start().also { backend ->
    for (setting in listOf("shorten.api.baseUrl", "hermes.api.baseUrl", "momus.api.baseUrl")) System.setProperty(setting, backend.baseUrl)
    // Android gives each process a handler for uncaught exceptions; Crashlytics, which the App
    // starts, hands them on to it, and ends the process when there is none.
    if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
}

/** Gives the device an active network with the internet, as the app's connectivity checks expect. */
fun deviceOnline(): App {
    val app = ApplicationProvider.getApplicationContext<App>()
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    val online = ShadowNetworkCapabilities.newInstance()
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    return app
}
