package app.foryou

import dev.shorten.RunningApp
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.analytics.events.AnalyticsEventManager
import app.analytics.events.EpisodeProgress
import app.analytics.events.EventHandler
import app.analytics.events.ProgressState
import app.analytics.events.ScreenTracker
import app.player.PipActionHandler
import com.ss.ttvideoengine.TTVideoEngine
import org.junit.Assert.assertTrue
import org.junit.Test
import pip.PipManager

// J55, J56, J41: from the main screen, the For You tab pages through the explore feed and plays
// each series' episode; its Play Now opens the player screen, which plays the series' episode.
class ForYouPlaybackTest : RunningApp() {
    private val started = ArrayList<String>()

    private fun forYou() {
        startApp()
        waitFor("the main screen") { compose.onAllNodesWithTag("mainScreenForYouTab").fetchSemanticsNodes().isNotEmpty() }
        // The app's analytics hear each episode the player starts.
        ScreenTracker.analyticsEventManager = AnalyticsEventManager(setOf(EventHandler { event, _ ->
            if (event is EpisodeProgress && event.progress == ProgressState.STARTED) started += event.episodeNo
        }))
        compose.onNodeWithTag("mainScreenForYouTab").performClick()
        waitFor("the feed") { compose.onAllNodesWithText("Play Now").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun feedPlaysEachSeriesItPagesTo() {
        forYou()
        // Each page the user reaches starts its series' episode from the feed (page 0, then page 1).
        waitFor("the first series to play") { started == listOf("0") }
        compose.onNodeWithText("The Last Heir").performTouchInput { swipeLeft() }
        waitFor("the second series to play") { started == listOf("0", "1") }
    }

    @Test
    fun playNowOpensThePlayerOnTheSeriesEpisode() {
        forYou()
        compose.onAllNodesWithText("Play Now")[0].performClick()
        // The player's focused page takes the picture-in-picture buttons with its engine.
        waitFor("the player's engine to play") {
            (PipManager.onPipChanged as? PipActionHandler)?.`$engine`?.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING
        }
        assertTrue(backend.requests.contains("GET /api/v2/series/the-last-heir"))
    }
}
