package app.player

import dev.shorten.RunningApp
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ApplicationProvider
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.strategy.source.StrategySource
import dev.shorten.App
import dev.shorten.common.pip.PlayerPipReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The player as the user reaches it: Home → a series card of the feed → the vertical player,
// over the backend stand-in; each page's engine is the video engine stand-in.
class PlayerFromStartTest : RunningApp() {
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun playing(page: Int) = focused?.`$page` == page && engine?.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING

    private fun users() = synchronized(backend.state) { backend.state.users.values.toList() }

    /** Scrolls the home feed to the series' card in the "you might like" row and opens it. */
    private fun openFromFeed(title: String) {
        waitFor("the home feed") { shows("Midnight Bride") }
        val card = hasText(title) and hasText("you-might-like") and hasClickAction()
        val feed = compose.onAllNodes(hasScrollToIndexAction())[0]
        var row = 0
        while (compose.onAllNodes(card).fetchSemanticsNodes().isEmpty()) feed.performScrollToIndex(++row)
        compose.onAllNodes(card).onFirst().performClick()
        playsFirstEpisode(title)
    }

    /** Finds the series with the home search bar and opens the result. */
    private fun openFromSearch(title: String, query: String, description: String) {
        waitFor("the home feed") { shows("Midnight Bride") }
        compose.onNodeWithTag("mainScreenCoinButton").onSiblings().filterToOne(hasClickAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(query)
        waitFor("the search result") { shows(description) }
        compose.onNodeWithText(description, substring = true).performClick()
        playsFirstEpisode(title)
    }

    private fun playsFirstEpisode(title: String) {
        waitFor("the series' first episode to play") { playing(0) }
        shot("player")
        assertTrue("GET /api/v2/series/" + title.lowercase().replace(' ', '-') in backend.requests)
    }

    /** Swipes the player's pager up to the next episode. */
    private fun nextEpisode(page: Int) {
        val pager = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).fetchSemanticsNodes()
            .maxBy { it.boundsInRoot.height }
        compose.onNode(SemanticsMatcher("the pager") { it.id == pager.id }).performTouchInput { swipeUp() }
        waitFor("page ${page + 1}") { focused?.`$page` == page + 1 }
    }

    // J41, J43, J45: the first episode plays, paging moves on to the next; the first locked
    // episode shows the unlock sheet, and unlocking it with coins spends them at the backend and
    // plays it.
    @Test
    fun episodesPlayInTurnAndALockedOneUnlocksWithCoins() {
        startApp()
        waitFor("the account") { users().isNotEmpty() }
        synchronized(backend.state) { users().forEach { it.coins = 100 } }
        openFromFeed("Midnight Bride")
        nextEpisode(0)
        waitFor("episode 2 to play") { playing(1) }

        // Episode 3 is past the two free episodes.
        nextEpisode(1)
        waitFor("the unlock sheet") { shows("Episodes 3") }
        compose.onNodeWithText("Episodes 3", substring = true).performClick()
        waitFor("episode 3 to play") { playing(2) && !shows("Episodes 3") }
        val user = users().single { "s2-s1-e3" in it.unlocked }
        assertEquals(75, user.coins)
    }

    // J48, J49, J50, J52, J8: speed, quality, subtitles and dubbing change the playing engine;
    // the picture-in-picture buttons reach it; leaving the player saves the episode and its
    // position at the backend.
    @Test
    fun controlsDriveTheEngineAndLeavingSavesHistory() {
        startApp()
        openFromSearch("The Last Heir", "heir", "A hidden heir returns")
        compose.onNodeWithTag("speedButton").performClick()
        compose.onNodeWithText("1.50x").performClick()
        waitFor("the engine at 1.5x") { engine?.speed == 1.5f }
        compose.onNodeWithTag("resolutionButton").performClick()
        waitFor("the quality sheet") { shows("720p") }
        compose.onNodeWithText("720p").performClick()
        waitFor("the engine at 720p") { engine?.currentResolution == Resolution.High }
        compose.onNodeWithTag("subtitleButton").performClick()
        waitFor("the subtitle sheet") { compose.onAllNodes(hasText("en") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("en") and hasClickAction()).performClick()
        waitFor("the engine on the English subtitles") { engine?.getIntOption(TTVideoEngine.PLAYER_OPTION_SWITCH_SUB_ID) == 1 }
        // The Spanish dubbing plays in a new engine, from the dubbed video.
        compose.onNodeWithTag("dubbingButton").performClick()
        waitFor("the dubbing sheet") { compose.onAllNodes(hasText("es") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("es") and hasClickAction()).performClick()
        waitFor("the dubbed episode to play") { playing(0) && vid(engine!!) == "v-s1-s1-e1-es" }

        val app = ApplicationProvider.getApplicationContext<App>()
        app.sendBroadcast(Intent(app, PlayerPipReceiver::class.java).setAction("dev.shorten.pip.PAUSE"))
        waitFor("the picture-in-picture pause") { engine?.playbackState == TTVideoEngine.PLAYBACK_STATE_PAUSED }
        app.sendBroadcast(Intent(app, PlayerPipReceiver::class.java).setAction("dev.shorten.pip.PLAY"))
        waitFor("the picture-in-picture play") { playing(0) }

        // The user switches away a moment and comes back, then leaves the player.
        waitFor("a second of the episode") { engine!!.currentPlaybackTime > 1000 }
        main!!.pause().resume()
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        waitFor("the position in the history") { users().any { (it.history["s1"]?.duration ?: 0) > 0 } }
        assertEquals("s1-s1-e1", users().first { "s1" in it.history }.history.getValue("s1").episodeHash)
    }

    /** The video the engine stand-in plays. */
    private fun vid(engine: TTVideoEngine) =
        (TTVideoEngine::class.java.getDeclaredField("source").apply { isAccessible = true }.get(engine) as StrategySource).vid()
}
