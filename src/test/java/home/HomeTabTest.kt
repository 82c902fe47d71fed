package home

import dev.shorten.serveBackend
import dev.shorten.deviceOnline
import dev.shorten.shot
import org.junit.Before
import dev.shorten.resolveNativeBuffersOnMainThread
import android.os.Looper
import android.os.Messenger
import android.os.Handler
import android.content.ComponentName
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.filter
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import backend.BackendServer
import com.google.firebase.FirebaseApp
import dev.shorten.App
import dev.shorten.ui.presentation.activity.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The Home tab as the user reaches it: MainActivity over the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTabTest {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()

    val compose = createAndroidComposeRule<MainActivity>()

    // The device is online before the activity starts: its active network reaches the backend.
    // Firebase's session service is not run here (Robolectric connects the app to it with a null
    // binder): the app's connection gets a binder that takes its messages and drops them.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = deviceOnline()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).boundServiceConnections.filter { it.javaClass.name.startsWith("com.google.firebase.sessions") }.forEach {
                it.onServiceConnected(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"), Messenger(Handler(Looper.getMainLooper())).binder)
            }
        }
    }).around(compose)

    @After
    fun clear() {
        synchronized(backend.state) { backend.state.users.values.forEach { it.premium = false } }
        FirebaseApp.clearInstancesForTest()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun texts() = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
        .flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { text -> text.text } }

    // The app's requests run on OkHttp's threads and the backend's while the main looper idles.
    private fun served(condition: () -> Boolean): Boolean {
        for (wait in 1..30) {
            Thread.sleep(500)
            compose.waitForIdle()
            if (condition()) return true
        }
        return false
    }

    // Scrolls the home feed down, row by row, until a node the matcher takes is on screen (laid out:
    // the grid also composes rows ahead of the screen, with no place yet).
    private fun scrollFeedTo(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        waitForText("Midnight Bride")
        val feed = compose.onAllNodes(hasScrollToIndexAction())[0]
        val shown = matcher and SemanticsMatcher("laid out") { it.boundsInRoot.height > 0f }
        var row = 0
        while (compose.onAllNodes(shown).fetchSemanticsNodes().isEmpty()) feed.performScrollToIndex(++row)
        return compose.onAllNodes(shown).onFirst()
    }

    // J23: the feed's rows show the backend's series, row after row down the grid.
    @Test
    fun feedRowsShowTheSeries() {
        val seen = HashSet<String>()
        val titles = listOf("The Last Heir", "Code Red Ward", "Midnight Bride", "The Billionaire Next Door", "View All")
        // Each row fills as its list comes in; the feed is scrolled down again from the top until all have.
        served {
            scrollFeedTo(SemanticsMatcher("the last row") { seen += texts(); it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { t -> t.text.startsWith("Editor's Picks") } == true })
            compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(0)
            seen.containsAll(titles)
        }
        assertTrue("seen: $seen", seen.containsAll(titles))
    }

    // J59: the search bar opens the search; part of a title finds the series, and a tap on the
    // result opens its player, which loads the series.
    @Test
    fun searchFindsASeriesAndOpensIt() {
        waitForText("Midnight Bride")
        compose.onNodeWithTag("mainScreenCoinButton").onSiblings().filterToOne(hasClickAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("bride")
        waitForText("A contract marriage turns real.")
        compose.onNodeWithText("A contract marriage turns real.", substring = true).performClick()
        waitForText("Midnight Bride  1/")
        assertTrue("GET /api/v2/series/midnight-bride" in backend.requests)
    }

    // J36/J37: a series of the grid opens its player, which loads the series and shows its action
    // row; for a member (the server says so) the download button opens the episode download
    // screen of that series.
    @Test
    fun seriesOpensWithItsEpisodeDownload() {
        scrollFeedTo(hasText("Midnight Bride") and hasText("you-might-like") and hasClickAction())
        synchronized(backend.state) { backend.state.users.values.forEach { it.premium = true } }
        compose.onAllNodes(hasText("Midnight Bride") and hasText("you-might-like") and hasClickAction()).onFirst().performClick()
        waitForText("Midnight Bride  1/")
        assertTrue("GET /api/v2/series/midnight-bride" in backend.requests)
        compose.onNodeWithTag("episodesButton").assertTextEquals("Episodes")
        compose.onNodeWithTag("downloadButton").performClick()
        waitForText("Select All")
        assertTrue(texts().containsAll(listOf("Midnight Bride", "1", "5")))
    }

    // J62: the most-listed card opens the rankings; its tabs switch between the most-listed and
    // the most-searched series.
    @Test
    fun rankingsOpen() {
        scrollFeedTo(hasText("1") and hasText("Midnight Bride") and !hasText("romance") and hasClickAction()).performClick()
        // The tabs show the static keys' texts once the App's start has stored the keys.
        val tabs = isSelectable() and (hasText("") or hasText("Most", substring = true))
        compose.waitUntil(15_000) { compose.onAllNodes(tabs).fetchSemanticsNodes().size == 3 && "Midnight Bride" in texts() }
        shot(compose.activity.window.decorView, "HomeTabTest-rankings")
        assertTrue("Code Red Ward" !in texts())
        compose.onAllNodes(tabs)[1].performClick()
        waitForText("Code Red Ward")
    }

    // J24: pulling the feed down reloads its rows from the backend.
    @Test
    fun pullToRefreshReloadsTheFeed() {
        waitForText("Midnight Bride")
        compose.waitUntil(15_000) { "GET /api/v2/series/editors" in backend.requests }
        val before = backend.requests.count { it == "GET /api/v2/series/editors" }
        compose.onAllNodes(hasScrollToIndexAction())[0].performTouchInput { swipeDown() }
        assertTrue(served { backend.requests.count { it == "GET /api/v2/series/editors" } > before })
    }

    // J27/J28: the coming-soon row shows the series to come with its date; its remind button sets
    // a reminder that the server keeps for the user.
    @Test
    fun comingSoonReminderIsKept() {
        // The first coming-soon card's button (the series out on 14 Feb); it shows the static key's
        // text once the App's start has stored the keys.
        val remind = scrollFeedTo((hasText("") or hasText("Remind Me")) and hasClickAction()).fetchSemanticsNode()
        assertTrue(compose.onAllNodes(hasText("14 Feb")).fetchSemanticsNodes().isNotEmpty())
        compose.runOnUiThread { remind.config[SemanticsActions.OnClick].action!!.invoke() }
        assertTrue(served { "POST /api/series/reminder/s5" in backend.requests })
        assertTrue(synchronized(backend.state) { backend.state.users.values.any { "s5" in it.reminders } })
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
