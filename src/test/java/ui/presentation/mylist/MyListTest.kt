package ui.presentation.mylist

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.HistoryEntry
import com.google.firebase.FirebaseApp
import dev.shorten.App
import dev.shorten.ui.presentation.activity.main.MainActivity
import org.junit.After
import org.junit.AfterClass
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

// J63-J65: the My List tab of the running app shows the user's favourites (List) and what the user
// watched (History), as the backend keeps them.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyListTest {
    @After
    fun clear() = FirebaseApp.clearInstancesForTest()

    @Test
    fun myListTabShowsFavouritesAndHistory() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val screen = activity.window.decorView
        // Once the home screen has loaded, the accounts the app has used (before and after the
        // device's sign-in at the start) keep one series in My List and have watched another.
        idleUntil { "GET /api/v2/series/most-watched" in backend.requests }
        synchronized(backend.state) {
            for (user in backend.state.users.values) {
                user.favorites += "s2"
                user.history["s3"] = HistoryEntry("s3-s1-e2", "en", 30)
            }
        }

        click(nodes(screen).single { it.config.getOrNull(SemanticsProperties.TestTag) == "mainScreenMyListTab" })
        idleUntil { nodes(screen).any { it.config.getOrNull(SemanticsProperties.TestTag) == "item_favorite_s2" } }
        assertTrue("GET /api/series/favorite" in backend.requests)

        // The history row of the series tells the episode watched of all its episodes.
        click(nodes(screen).single { text(it) == "History" })
        idleUntil { nodes(screen).any { "2/4" in text(it) } }
        assertTrue("GET /api/series/histories" in backend.requests)
    }

    /** The semantics nodes of the Compose content under [view], merged as the user meets them. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; the backend served ${backend.requests.distinct()} users ${backend.state.users.map { it.key + "=" + it.value.favorites }}" }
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
