package app.download

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.model2.VideoQuality
import backend.BackendServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// J70: the download manager has the downloader fetch the episode's file from the backend stand-in
// and reports it done with its path and size.
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {
    private val backend = BackendServer().start()

    @After
    fun stop() = backend.close()

    @Test
    fun downloadWritesTheFileAndReportsDone() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = DownloadManager(context)
        shadowOf(Looper.getMainLooper()).idle()
        manager.episodeHashByVideoId["v-s1-s1-e1"] = "s1-s1-e1"
        val url = backend.origin + "/files/v-s1-s1-e1.mp4"
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.IO) { manager.startDownload(VideoQuality.MEDIUM, "s1-s1-e1", "v-s1-s1-e1", url) }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (manager.stateFlow.value["s1-s1-e1"] is Completed) break
            Thread.sleep(50)
        }
        val done = manager.stateFlow.value["s1-s1-e1"] as Completed
        assertEquals(64L * 1024, done.fileSize)
        assertEquals(64L * 1024, File(done.filePath).length())
        assertTrue("GET /files/v-s1-s1-e1.mp4" in backend.requests)
    }
}
