/*
 * Runs the Momus rate-us flow against a local BackendServer whose base URL is passed through a
 * system property. A listener collects completed rating results. The test requests rate-us with a
 * custom screen, checks that screen is started, picks five stars, then checks the listener result,
 * the two requests in order and the stored rating.
 */
package com.teldetro.momus

import android.app.Activity
import androidx.databinding.ViewDataBinding
import backend.BackendServer
import com.teldetro.momus.base.MomusActivity
import com.teldetro.momus.data.model.MomusEnvironment
import com.teldetro.momus.data.model.MomusScreenType
import com.teldetro.momus.data.model.MomusUserProperties
import com.teldetro.momus.event.MomusEventNotifier
import com.teldetro.momus.event.MomusListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J103 (Momus part): rate-us asks the Momus server for its config, opens the custom rating screen,
// then sends the chosen rating and hands the star's actions to the listeners.
@RunWith(RobolectricTestRunner::class)
class MomusTest {
    /**
     * A minimal concrete MomusActivity, so a class can be passed as the custom screen. It is only
     * named in the started intent and never created here.
     */
    class RateScreen : MomusActivity<ViewDataBinding>() {
        override fun momusType() = MomusScreenType.DIALOG
        override fun dialogTheme() = 0
        override fun provideLayoutId() = 0
    }

    @Test
    fun customRateUsOpensTheScreenAndSendsTheRating() = runBlocking {
        val server = BackendServer().start()
        System.setProperty("momus.api.baseUrl", server.baseUrl)
        val results = mutableListOf<List<String>?>()
        val listener = object : MomusListener {
            override fun onMomusRateResult(isCompleted: Boolean, actions: List<String>?) {
                // Only completed results are kept, so the expected list has exactly one entry.
                if (isCompleted) results.add(actions)
            }
        }
        // The finally block removes the listener from the shared notifier and closes the server
        // even when an assertion fails.
        try {
            Momus.init("app-key-1", MomusEnvironment.STAGE)
            Momus.setUserProperties(MomusUserProperties("udid-1", mapOf("media_source" to "organic"), "TR"))
            MomusEventNotifier.addListener(listener)
            val activity = Robolectric.buildActivity(Activity::class.java).create().get()

            Momus.requestRateUs("landing", activity, RateScreen::class.java)
            assertEquals(RateScreen::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

            Momus.changeRatingBarRequest(5)
            assertEquals(listOf(listOf("store")), results)
            assertEquals(listOf("POST /api/config/fetch", "POST /api/rate"), server.requests)
            // Ratings are keyed by the app key and udid joined with a slash.
            val rating = server.state.ratings.getValue("app-key-1/udid-1")
            assertTrue(rating.toString(), rating["rate"].asInt == 5 && rating["action"].asString == "landing")
        } finally {
            MomusEventNotifier.removeListener(listener)
            server.close()
        }
    }
}
