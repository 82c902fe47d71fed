package home

import dev.shorten.RunningApp
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import dev.shorten.App
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration


// The Home tab as the user reaches it from the program's start (splash, AresX init with the
// static keys of the device's language, main screen), over the backend stand-in.
class HomeFromStartTest : RunningApp() {
    @After
    fun clear() {
        synchronized(backend.state) { backend.state.users.values.forEach { it.premium = false } }
    }

    private fun waitOnLooper(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what: ${runCatching { shownTexts() }.getOrNull()}")
            connectFirebaseSessions()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun shownTexts() = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
        .flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { text -> text.text } }

    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** Starts the program from its launcher intent, as Android would, and follows it to the feed. */
    private fun start() {
        startApp()
        waitOnLooper("the feed") { compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    // The home feed: the tallest list on the screen (the carousel and the rows scroll too).
    private fun feed() = compose.onAllNodes(hasScrollToIndexAction()).let { lists ->
        lists[lists.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.height }.index]
    }

    // Scrolls the home feed down, row by row, until a node the matcher takes is on screen.
    private fun scrollFeedTo(matcher: SemanticsMatcher) {
        waitOnLooper("the home feed's rows") { runCatching { feed().fetchSemanticsNode().children.isNotEmpty() }.getOrDefault(false) }
        val feed = feed()
        var row = 0
        while (compose.onAllNodes(matcher).fetchSemanticsNodes().isEmpty()) feed.performScrollToIndex(++row)
    }

    // J23/J26: the rows' titles and buttons are the texts of the static keys the start stored, and
    // the categories row names each category by the text of its key.
    @Test
    fun rowsShowTheTextsOfTheirKeys() {
        start()
        val seen = HashSet<String>()
        scrollFeedTo(SemanticsMatcher("the categories") { seen += shownTexts(); shows("Romance") })
        scrollFeedTo(SemanticsMatcher("the coming-soon row") { seen += shownTexts(); shows("Remind Me") })
        assertTrue(seen.toString(), seen.containsAll(listOf("Trending", "View All", "Romance", "Drama", "Coming Soon", "Remind Me")))
    }

    // J32: for a premium user (the server's Premium-State header says so) a tap on the exclusive
    // row's series opens its player; the gate sends others to the banner.
    @Test
    fun premiumUserOpensAnExclusiveSeries() {
        start()
        synchronized(backend.state) { backend.state.users.values.forEach { it.premium = true } }
        // The next answers the app gets (the search it opens) carry the new state; the user comes back.
        compose.onNodeWithTag("mainScreenCoinButton").onSiblings().filterToOne(hasClickAction()).performClick()
        val app = ApplicationProvider.getApplicationContext<App>()
        waitOnLooper("the app to keep the header's premium state") { app.aresXUtilsProvider.get().readIsPremium() == 1 }
        activity!!.onBackPressedDispatcher.onBackPressed()
        scrollFeedTo(hasText("Code Red Ward") and hasClickAction())
        compose.onAllNodes(hasText("Code Red Ward") and hasClickAction()).onFirst().performClick()
        waitOnLooper("the series' player") { shows("Code Red Ward  1/") }
        assertTrue("GET /api/v2/series/code-red-ward" in backend.requests)
    }

    // The trending row's "View All": the first after the row's title among the feed's nodes.
    private fun openTrendingList(): Int {
        start()
        scrollFeedTo(hasText("Trending"))
        // The feed settles first: a row recomposed after the scroll has new nodes.
        compose.waitForIdle()
        val rows = feed().fetchSemanticsNode().children.map { it.id to it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() }
        val viewAll = rows.drop(rows.indexOfFirst { it.second == "Trending" }).first { it.second == "View All" }.first
        val before = backend.requests.count { it == "GET /api/v2/series/trending" }
        compose.onNode(SemanticsMatcher("the trending row's View All") { it.id == viewAll }).performClick()
        return before
    }

    // J60: "View All" beside the trending row's title opens the trending list, paged from its
    // endpoint.
    // On a phone's screen: the feed loads the rows that show while it refreshes at the start.
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun viewAllPagesTheTrendingList() {
        val before = openTrendingList()
        waitOnLooper("the trending list") { shows("A hidden heir returns") && shows("A contract marriage turns real.") }
        assertTrue(backend.requests.count { it == "GET /api/v2/series/trending" } > before)
        assertTrue(!shows("Night shift at the city hospital."))
    }

    // J36/J38: a series the search finds opens with its seasons and episodes: the episode sheet has a
    // tab per season, and each tab shows that season's episodes.
    @Test
    fun seriesShowsItsSeasonsAndEpisodes() {
        start()
        compose.onNodeWithTag("mainScreenCoinButton").onSiblings().filterToOne(hasClickAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("heir")
        waitOnLooper("the search's result") { shows("A hidden heir returns") }
        compose.onAllNodes(hasText("A hidden heir returns", substring = true)).onFirst().performClick()
        waitOnLooper("the series' player") { shows("The Last Heir  1/") }
        compose.onNodeWithTag("episodesButton").performClick()
        waitOnLooper("the episode sheet") { shows("The Board") }
        assertTrue(shownTexts().toString(), shownTexts().containsAll(listOf("The Return", "1", "6")))
        compose.onAllNodes(hasText("The Board") and hasClickAction()).onFirst().performClick()
        waitOnLooper("the second season's episodes") { "4" in shownTexts() && "6" !in shownTexts() }
    }
}
