/*
 * Feeds three broadcast intents straight into PlayerPipReceiver.onReceive and records what reaches
 * PipManager.onPipChanged, a callback slot the test fills first and empties afterwards.
 */
package dev.shorten.common.pip

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pip.PipAction
import pip.PipManager

// J8: the buttons of the picture-in-picture window reach the player through PipManager.
@RunWith(RobolectricTestRunner::class)
class PlayerPipReceiverTest {
    @After
    fun unregister() {
        // PipManager's callback is shared across the whole process, so a handler left here would
        // still collect actions in later tests.
        PipManager.onPipChanged = null
    }

    @Test
    fun pipButtonsReachThePlayer() {
        val received = mutableListOf<Any?>()
        PipManager.onPipChanged = { received.add(it) }
        val context = RuntimeEnvironment.getApplication()
        val receiver = PlayerPipReceiver()
        receiver.onReceive(context, Intent("dev.shorten.pip.PAUSE"))
        receiver.onReceive(context, Intent("dev.shorten.pip.NEXT"))
        // An unknown action adds nothing: only PAUSE and NEXT are expected, in the order sent.
        receiver.onReceive(context, Intent("dev.shorten.pip.UNKNOWN"))
        assertEquals(listOf<Any?>(PipAction.PAUSE, PipAction.NEXT), received)
    }
}
