package search

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import dev.shorten.App
import dev.shorten.RunningApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The search page as the user opens it from the Home tab's search bar, over the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchFromStartTest : RunningApp() {

    private fun openSearch() {
        startApp()
        waitUntil("the home search bar") { runCatching { compose.onNodeWithTag("mainScreenCoinButton").fetchSemanticsNode() }.isSuccess }
        compose.onNodeWithTag("mainScreenCoinButton").onSiblings().filterToOne(hasClickAction()).performClick()
        waitUntil("the search's series") { "GET /api/v2/series/search" in backend.requests && node("SearchSelectedForYou0") != null }
        shot("search")
    }

    // J59: on the search page part of a title finds the series, and a word no title has shows the
    // not-found text in place of the results.
    @Test
    fun searchFindsPartOfATitleAndShowsNotFoundForAMiss() {
        openSearch()
        compose.onNode(hasSetTextAction()).performTextInput("heir")
        waitForText("A hidden heir returns")
        assertTrue(texts().none { "No results found" in it })
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("zzqx")
        waitForText("No results found")
        assertTrue(texts().none { "A hidden heir returns" in it })
    }

    // J61: the search page's "Selected for you" pager shows the backend's selected series; a tap on
    // a page opens that series' player, and its View All lists them all.
    @Test
    fun selectedForYouPagerOpensASeries() {
        openSearch()
        waitForText("Selected for you")
        tap("View All")
        waitForText("Night shift at the city hospital.")
        assertTrue(texts().toString(), texts().any { "A hidden heir returns" in it })
        main!!.get().onBackPressedDispatcher.onBackPressed()
        tap("SearchSelectedForYou1")
        waitForText("Code Red Ward  1/")
        assertTrue("GET /api/v2/series/code-red-ward" in backend.requests)
    }
}
