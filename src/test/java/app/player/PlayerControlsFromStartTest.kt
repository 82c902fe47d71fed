package app.player

import android.content.pm.ActivityInfo
import android.content.Intent
import android.view.WindowManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import app.analytics.FirebaseAnalyticsRecorder
import app.analytics.TrackersFromStartTest
import com.ss.ttvideoengine.TTVideoEngine
import org.robolectric.annotation.Config
import dev.shorten.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import pip.PipManager

// The player's controls as the user reaches them: For You → Play Now → the vertical player over
// the backend stand-in; the playing page's engine is the video engine stand-in.
// Firebase's measurement service doesn't run here: its entry point keeps the events the app hands it.
@Config(shadows = [FirebaseAnalyticsRecorder::class])
class PlayerControlsFromStartTest : RunningApp() {
    private fun openPlayer() {
        startApp()
        tap("mainScreenForYouTab")
        tap("Play Now")
        waitFor("the player's episode to play") { engine?.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING && node("speedButton") != null }
    }

    /** The player's pager, the tallest vertically scrolling node. */
    private fun pager() = compose.onNode(SemanticsMatcher("the pager") { node ->
        node.id == nodes().filter { SemanticsProperties.VerticalScrollAxisRange in it.config }.maxBy { it.boundsInRoot.height }.id
    })

    // J47, J53, J58, J121: a tap hides and shows the controls, a long press plays at twice the speed
    // until released, the seek bar moves the engine, fullscreen turns the screen; Share hands the
    // series link to the chooser; leaving the player releases its engine, lets the screen sleep
    // again and resets picture-in-picture.
    @Test
    fun controlsDriveTheEngineShareHandsOnTheLinkAndLeavingCleansUp() {
        openPlayer()
        val window = activity!!.window
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertTrue(PipManager.isPlayerActive)

        pager().performTouchInput { click(center) }
        waitUntil("the controls to hide") { node("speedButton") == null }
        pager().performTouchInput { click(center) }
        waitUntil("the controls to show") { node("speedButton") != null }

        pager().performTouchInput { down(center) }
        compose.mainClock.advanceTimeBy(1000)
        waitFor("the engine at 2x") { engine?.speed == 2f }
        pager().performTouchInput { up() }
        waitFor("the engine back at 1x") { engine?.speed == 1f }

        // The seek bar at half of the 95-second episode.
        val slider = nodes().first { SemanticsActions.SetProgress in it.config }
        activity!!.runOnUiThread { slider.config[SemanticsActions.SetProgress].action!!(0.5f) }
        waitFor("the engine at 47.5 s") { engine!!.currentPlaybackTime in 47_500..50_000 }

        // Fullscreen turns the screen to landscape; its button again turns it back.
        tap("fullScreenButton")
        waitUntil("landscape") { activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE }
        tap("fullScreenButton")
        waitUntil("portrait") { activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }

        tap("shareButton")
        var chooser: Intent? = null
        waitFor("the share chooser") {
            chooser = shadowOf(activity!!).nextStartedActivityForResult?.intent?.takeIf { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        val text = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, "?slug=the-last-heir" in text)
        // J121: the player's events reach the trackers (Firebase here): the episode's start and the share.
        val events = synchronized(TrackersFromStartTest.firebase) { TrackersFromStartTest.firebase.toList() }
        assertTrue(events.map { it.first }.toString(), events.any { it.first == "episode_started" && it.second?.getString("contentName") == "the-last-heir" })
        assertTrue(events.any { it.first == "content_share" && it.second?.getString("contentId") == "the-last-heir" })

        val played = engine!!
        tap("Back")
        waitFor("the engine released") { played.playbackState == TTVideoEngine.PLAYBACK_STATE_STOPPED }
        assertEquals(0, window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        assertFalse(PipManager.isPlayerActive)
        assertNull(PipManager.onPipChanged)
    }

    /** Swipes the player's pager up to the next episode and waits for it to play. */
    private fun nextEpisode(page: Int) {
        pager().performTouchInput { swipeUp() }
        waitFor("episode ${page + 2} to play") { focused?.`$page` == page + 1 && engine?.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING }
    }

    // J51: after three episodes, the end of one shows the "Up next" suggestions (GET suggestions);
    // Watch Now opens the suggested series in the player.
    @Test
    fun theEndOfAnEpisodeSuggestsASeriesToWatchNext() {
        openPlayer()
        nextEpisode(0)
        nextEpisode(1)
        // The seek bar near the end of the third 95-second episode.
        val slider = nodes().first { SemanticsActions.SetProgress in it.config }
        activity!!.runOnUiThread { slider.config[SemanticsActions.SetProgress].action!!(0.99f) }
        waitFor("the suggestions") { node("Watch Now") != null && node("MIDNIGHT BRIDE") != null }
        assertTrue("GET /api/suggestions" in backend.requests)

        tap("Watch Now")
        waitFor("the suggested series in the player") { node("Midnight Bride  1/5") != null }
        assertTrue("GET /api/v2/series/midnight-bride" in backend.requests)
    }
}
