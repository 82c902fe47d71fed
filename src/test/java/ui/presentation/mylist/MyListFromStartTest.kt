package ui.presentation.mylist

import dev.shorten.RunningApp
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test

// J63-J66 from the start: the series the user adds to My List from the player shows in My List and
// the backend keeps it; removing it there takes it out; History lists what was watched.
class MyListFromStartTest : RunningApp() {
    private fun shown(tag: String) = compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()

    private fun favourites() = synchronized(backend.state) { backend.state.users.values.flatMap { it.favorites } }

    @Test
    fun myListKeepsWhatTheUserAddsAndHistoryWhatWasWatched() {
        startApp()
        waitFor("the main screen") { shown("mainScreenForYouTab") }

        // The player opens on the feed's first series and records its episode as watched; its My List
        // button adds the series at the backend.
        compose.onNodeWithTag("mainScreenForYouTab").performClick()
        waitFor("the feed") { compose.onAllNodesWithText("Play Now").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Play Now")[0].performClick()
        waitFor("the player's actions") { shown("downloadButton") && compose.onAllNodesWithTag("favoritesButton").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithTag("favoritesButton").performClick()
        waitFor("the backend to keep the series in My List") { favourites().isNotEmpty() }
        val hash = favourites().single()
        activity!!.onBackPressedDispatcher.onBackPressed()
        waitFor("the watched episode at the backend") { "POST /api/v2/series/histories" in backend.requests && shown("mainScreenMyListTab") }

        // My List's List tab shows it.
        compose.onNodeWithTag("mainScreenMyListTab").performClick()
        waitFor("the series in My List") { shown("item_favorite_$hash") }

        // Its heart takes it out of My List and off the backend.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasTestTag("item_favorite_$hash")), useUnmergedTree = true).performClick()
        waitFor("the series to leave My List") { favourites().isEmpty() && !shown("item_favorite_$hash") }

        // History lists the series whose episode the player played.
        compose.onNodeWithText("History").performClick()
        val title = backend.state.seriesBy(hash)!!.title
        waitFor("the watched series in History") { shown("HistoryTab") && compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
    }
}
