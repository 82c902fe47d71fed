package dev.shorten

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.init.ShortenComponent
import okhttp3.Request
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// J1: the process start builds the graph, injects the App and runs the startup work, whose first
// step reloads the paywall from the backend. The App is named here: the other tests run on a plain
// Application (robolectric.properties), since its graph's data store would clash with theirs.
class AppStartTest : RunningApp() {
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

    // J132: Coil's singleton loader is the graph's: artwork comes from the backend through its
    // OkHttp client and is kept in the coil3_disk_cache folder.
    @Test
    fun artworkLoadsThroughTheAppsImageLoader() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Coil keeps its singleton for the process; this test's App is asked for it afresh.
        @OptIn(DelicateCoilApi::class) SingletonImageLoader.reset()
        val url = backend.baseUrl.removeSuffix("api/") + "files/the-last-heir.png"
        val result = runBlocking { SingletonImageLoader.get(app).execute(ImageRequest.Builder(app).data(url).build()) }
        assertTrue(result.toString(), result is SuccessResult)
        assertEquals(160, result.image!!.height)
        assertTrue(backend.requests.toString(), "GET /files/the-last-heir.png" in backend.requests)
        assertTrue(File(app.cacheDir, "coil3_disk_cache").isDirectory)
    }

    // J126: a 4xx answer through the app's REST client is reported to Crashlytics with its status,
    // endpoint and method (Crashlytics keeps the report's keys on disk until it can send them).
    @Test
    fun anHttpErrorIsReportedToCrashlytics() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val client = (app.generatedComponent() as ShortenComponent).okHttpClient.get()
        val response = client.newCall(Request.Builder().url(backend.baseUrl + "series/no-such-series").build()).execute()
        assertEquals(404, response.code)
        val reports = File(app.filesDir, ".crashlytics.v3")
        var keys = ""
        val end = System.currentTimeMillis() + 10_000
        while ("no-such-series" !in keys && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            keys = reports.walkTopDown().filter { it.name == "keys" }.joinToString { it.readText() }
        }
        assertTrue(keys, "\"http_status\":\"404\"" in keys && "\"method\":\"GET\"" in keys)
        assertTrue(keys, "\\/api\\/series\\/no-such-series" in keys)
    }
}
