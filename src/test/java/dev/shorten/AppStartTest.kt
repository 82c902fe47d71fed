package dev.shorten

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// J1: the process start builds the graph, injects the App and runs the startup work, whose first
// step reloads the paywall from the backend. The App is named here: the other tests run on a plain
// Application (robolectric.properties), since its graph's data store would clash with theirs.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppStartTest {

    @Test
    fun startReloadsThePaywall() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val end = System.currentTimeMillis() + 10_000
        while ("GET /api/paywall/data" !in backend.requests && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(backend.requests.toString(), "GET /api/paywall/data" in backend.requests)
    }

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            backend = BackendServer().start()
            System.setProperty("shorten.api.baseUrl", backend.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.close()
    }
}
