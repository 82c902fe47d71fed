package app.analytics

import androidx.test.core.app.ApplicationProvider
import app.model2.AnalyticsEvents
import com.amplitude.android.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.DestinationPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

// J115: an app event handed to the Amplitude tracker reaches Amplitude under the app's event name
// and parameters.
@RunWith(RobolectricTestRunner::class)
class AmplitudeEventTrackerTest {
    @Test
    fun screenViewReachesAmplitude() {
        val tracker = AmplitudeEventTracker(ApplicationProvider.getApplicationContext())
        // The SDK sends to its servers, which a test can't reach: a plugin takes the server's place.
        val sent = LinkedBlockingQueue<BaseEvent>()
        val amplitude = AmplitudeEventTracker::class.java.getDeclaredField("amplitude")
            .apply { isAccessible = true }.get(tracker) as Amplitude
        amplitude.add(object : DestinationPlugin() {
            override fun track(payload: BaseEvent): BaseEvent {
                sent.add(payload)
                return payload
            }
        })

        tracker.onEvent(AnalyticsEvents.homepageScreen, "mylist_page")

        // The SDK sends its own session events too.
        var event = sent.poll(10, TimeUnit.SECONDS)!!
        while (event.eventType != "homepageShowed") event = sent.poll(10, TimeUnit.SECONDS)!!
        assertEquals("homepageShowed", event.eventType)
        assertEquals("mylistPage", event.eventProperties!!["previousPage"])
    }
}
