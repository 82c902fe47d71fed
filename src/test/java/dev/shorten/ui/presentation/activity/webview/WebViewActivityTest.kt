package dev.shorten.ui.presentation.activity.webview

import dev.shorten.serveBackend
import org.junit.Before
import dev.shorten.resolveNativeBuffersOnMainThread
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.analytics.events.AnalyticsEventManager
import app.analytics.events.Event
import app.analytics.events.EventHandler
import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.firebase.FirebaseApp
import dev.shorten.App
import backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

// J9: the web activity shows the page its extras name, reports the terms screen, and back closes it.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WebViewActivityTest {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test(timeout = 120_000)
    fun loadsTheUrlAndClosesOnBack() {
        // The app's start sets the analytics fan-out; here one handler records what is sent.
        val events = mutableListOf<Event>()
        ScreenTracker.analyticsEventManager = AnalyticsEventManager(setOf(EventHandler { event, _ -> events.add(event) }))
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("title", "Terms of use").putExtra("url", "http://localhost/terms").putExtra("type", "Terms")
        // The page spinner animates for as long as the page loads; frames run only when asked.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val webView = findWebView(controller.get().window.decorView)!!
        assertEquals("http://localhost/terms", shadowOf(webView).lastLoadedUrl)
        assertTrue(AnalyticsEvents.termsScreen in events)

        controller.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(controller.get().isFinishing)
    }

    // The activity is injected from the App's graph, which starts against the backend stand-in.
    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            backend = serveBackend()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.close()
    }
}
