package app.mainscreen

import dev.shorten.RunningApp
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.events.Analytics
import app.init.ShortenComponent
import app.model2.NavigationNotification
import app.paywall3.PaywallManager
import dev.shorten.ui.paywal.Action
import dev.shorten.App
import dev.shorten.ui.presentation.activity.main.MainActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async

class MainScreenTabsTest : RunningApp() {
    // J18/J19: a tap on a bottom-bar item opens its tab, whose screen loads its content from the
    // backend: For You its explore feed, My List the favourites with its List and History tabs,
    // Profile the user's profile and wallet.
    @Test
    fun eachTabOpensFromTheBottomBar() {
        val activity = startApp()
        for ((tag, request, text) in listOf(
            Triple("mainScreenForYouTab", "GET /api/explore", "Play Now"),
            Triple("mainScreenMyListTab", "GET /api/series/favorite", "History"),
            Triple("mainScreenProfileTab", "GET /api/profile", "Wallet"),
            Triple("mainScreenHomeTab", "GET /api/v2/series/editors", "The Last Heir"),
        )) {
            tap(activity, tag)
            idleUntil { request in backend.requests && text in texts(activity) }
            shot(activity, tag)
            assertTrue(backend.requests.toString(), request in backend.requests)
            assertTrue(texts(activity).toString(), text in texts(activity))
        }
    }

    // J18: tabs do not pile up: Back from a tab leads to Home, not to the tab opened before it.
    @Test
    fun backFromATabLeadsHome() {
        val activity = startApp()
        tap(activity, "mainScreenMyListTab")
        idleUntil { "History" in texts(activity) }
        tap(activity, "mainScreenProfileTab")
        idleUntil { "Wallet" in texts(activity) }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { selected(activity, "mainScreenHomeTab") }
        assertTrue(selected(activity, "mainScreenHomeTab") && !selected(activity, "mainScreenMyListTab"))
    }

    // J22: a push's navigation type, saved for the main screen, opens its tab when the bus tells
    // the main view model of it.
    @Test
    fun aPushsNavigationTypeOpensItsTab() {
        val activity = startApp()
        val prefs = (activity.application as App).generatedComponent().let { it as ShortenComponent }.createIsPremiumUseCase()
        onBackground { prefs.saveNavigationNotification(NavigationNotification(type = "open_mylist")) }
        Analytics.post(Analytics.NAVIGATION_NOTIFICATION, null)
        idleUntil { "History" in texts(activity) }
        shot(activity, "push-open_mylist")
        assertTrue(texts(activity).toString(), "History" in texts(activity))
        assertNull(onBackground { prefs.getNavigationNotification() })
    }

    // J22: a push's coin store action, announced on the bus, opens the store paywall.
    @Test
    fun aPushsCoinStoreActionOpensTheStore() {
        val activity = startApp()
        idleUntil { "Home" in texts(activity) }
        val prefs = (activity.application as App).generatedComponent().let { it as ShortenComponent }.createIsPremiumUseCase()
        onBackground { prefs.saveNavigationNotification(NavigationNotification(type = "open_coinstore")) }
        Analytics.post(Analytics.NAVIGATION_NOTIFICATION, null)
        idleUntil { PaywallManager.paywallEvents.replayCache.lastOrNull()?.action == Action.STORE_SCREEN }
        shot(activity, "push-open_coinstore")
        assertTrue(PaywallManager.paywallEvents.replayCache.last().isOpen)
        assertTrue(PaywallManager.paywallEvents.replayCache.last().action == Action.STORE_SCREEN)
    }

    // J17/J20: a full-screen destination of the root graph opens from its button over the main
    // screen, whose bottom bar leaves the screen, loads its content, and Back returns to the tab:
    // Downloads, Help (the backend's FAQ), Invite (the user's invitation code, INV and a number).
    @Test
    @Config(qualifiers = "h1600dp")
    fun eachDestinationOpensFromItsButton() {
        openProfileTab()
        val activity = activity!!
        for ((button, request, text) in listOf(
            Triple("Downloads", null, "No content downloaded yet"),
            Triple("Help", "GET /api/faqs", "How do I get coins?"),
            Triple("Invite", "GET /api/invitation/code", "INV"),
        )) {
            tapText(activity, button)
            idleUntil { !hasTag(activity, "mainScreenProfileTab") && texts(activity).any { it.startsWith(text) } }
            shot(activity, "destination-$button")
            assertTrue(texts(activity).toString(), texts(activity).any { it.startsWith(text) } && !hasTag(activity, "mainScreenProfileTab"))
            assertTrue(backend.requests.toString(), request == null || request in backend.requests)
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { hasTag(activity, "mainScreenProfileTab") }
        }
    }

    private fun selected(activity: MainActivity, tag: String) = composeRoot(activity.window.decorView)!!.semanticsOwner
        .getAllSemanticsNodes(false).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config.getOrNull(SemanticsProperties.Selected) == true

    private fun hasTag(activity: MainActivity, tag: String) = composeRoot(activity.window.decorView)!!.semanticsOwner
        .getAllSemanticsNodes(false).any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun tapText(activity: MainActivity, text: String) {
        val item = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.OnClick in node.config }
        item.config[SemanticsActions.OnClick].action!!.invoke()
    }

    // The app's data store answers while the main looper runs (a save from the main thread that
    // blocked it would wait for ever).
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onBackground(call: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { call() }
        idleUntil { result.isCompleted }
        return result.getCompleted()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!done() && System.currentTimeMillis() < end) {
            // Small steps of the main looper's clock, so that the tabs' timers barely advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun tap(activity: MainActivity, tag: String) {
        val item = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        item.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun texts(activity: MainActivity): List<String> =
        composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun shot(activity: MainActivity, fileName: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/tabs").mkdirs()
        FileOutputStream(File("target/tabs/$fileName.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
