/*
 * Registers a listener for MISSIONS_UPDATED on the Analytics bus, then hands ChosenReceiver an
 * intent whose mission_name extra is share_app. It then checks that exactly one matching message
 * reached the bus.
 */
package dev.shorten.ui.receiver

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.events.Analytics
import app.events.EventBusListener
import app.events.EventMessage2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J13: when the user picks where to share a mission, the app's bus tells the mission list.
@RunWith(RobolectricTestRunner::class)
class ChosenReceiverTest {
    @Test
    fun missionShareReachesTheBus() {
        val received = mutableListOf<EventMessage2>()
        val listener = EventBusListener { received.add(it) }
        // Analytics is reached without an instance, so this registration outlives the test unless
        // the finally block removes it.
        Analytics.register(Analytics.MISSIONS_UPDATED, listener)
        try {
            ChosenReceiver().onReceive(
                ApplicationProvider.getApplicationContext(),
                Intent().putExtra("mission_name", "share_app"),
            )
        } finally {
            Analytics.unregister(Analytics.MISSIONS_UPDATED, listener)
        }
        // The listener is removed right after onReceive returns, so the message must be delivered
        // during that call.
        assertEquals(listOf(EventMessage2(Analytics.MISSIONS_UPDATED, "share_app")), received)
    }
}
