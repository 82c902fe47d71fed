package app.paywall3

import dev.shorten.ui.paywal.Action
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J83: showing a paywall opens a session for its placement; the purchase listener of that session
// hears of the purchase once, and close ends the session.
@RunWith(RobolectricTestRunner::class)
class PaywallManagerTest {
    @Test
    fun showCompleteAndClose() = runBlocking {
        val results = mutableListOf<Map<String, String>>()
        PaywallManager.show(Action.STORE_SCREEN, props = mapOf("seriesName" to "S1"), onResult = { _, extra -> results.add(extra) })
        val session = PaywallManager.paywallEvents.replayCache.last()
        assertTrue(session.isOpen)
        assertEquals(Action.STORE_SCREEN, session.action)

        PaywallManager.handlePurchaseCompleted(session.id!!, mapOf("seriesName" to "S1"), null)
        PaywallManager.handlePurchaseCompleted(session.id!!, mapOf("seriesName" to "S1"), null)
        assertEquals(listOf(mapOf("seriesName" to "S1")), results)

        PaywallManager.close()
        assertFalse(PaywallManager.paywallEvents.replayCache.last().isOpen)
    }
}
