/*
 * Checks that broadcasts to the picture-in-picture receiver reach the handler registered on
 * PipManager.onPipChanged. The handler drives the engine it was given and sends page requests
 * through its callback; the test reads the engine's state and the collected messages after each
 * button.
 */
package app.player

import android.content.Intent
import android.os.Looper
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.source.DirectUrlSource
import dev.shorten.common.pip.PlayerPipReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pip.PipManager

// J8: the picture-in-picture buttons drive the engine of the player page that registered for them.
@RunWith(RobolectricTestRunner::class)
class PipActionHandlerTest {
    @After
    fun unregister() {
        // The handler sits on a shared object, so it is cleared after each test; otherwise a later
        // test's broadcasts would still reach this engine.
        PipManager.onPipChanged = null
    }

    @Test
    fun pipButtonsDriveTheFocusedPagesEngine() {
        val context = RuntimeEnvironment.getApplication()
        val engine = TTVideoEngine(context, 0).apply {
            setStrategySource(
                DirectUrlSource.Builder().setVid("v3")
                    .addItem(DirectUrlSource.UrlItem.Builder().setUrl("http://127.0.0.1/files/v3.mp4").build())
                    .build()
            )
            prepare()
            play()
        }
        // Runs the main looper for 200 ms so the prepared engine reaches the playing state before
        // any button is sent.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        val sent = mutableListOf<Any?>()
        // Page 2 of 5 is focused, as the player registers it.
        PipManager.onPipChanged = PipActionHandler(2, engine, { _, _ -> }, { sent.add(it) }, 5)
        val receiver = PlayerPipReceiver()

        receiver.onReceive(context, Intent("dev.shorten.pip.PAUSE"))
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PAUSED, engine.playbackState)
        receiver.onReceive(context, Intent("dev.shorten.pip.PLAY"))
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PLAYING, engine.playbackState)
        // Previous pauses this page and asks the player for the page before it.
        receiver.onReceive(context, Intent("dev.shorten.pip.PREVIOUS"))
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PAUSED, engine.playbackState)
        // Pause and play added nothing to the list, so the only message is the request for page 1
        // of 5.
        assertEquals(listOf<Any?>(GoToEpisode(1, 5)), sent)
    }
}
