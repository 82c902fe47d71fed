/*
 * Runs a DownloadManager against a local BackendServer, launching two downloads on the IO
 * dispatcher and polling its state flow until both are Completed, then checks each file is 65536
 * bytes. It inserts the matching rows into an in-memory Room DAO by hand and waits for
 * DownloadRepository's episode flow to show them. Finally it deletes one through the repository
 * and checks that only that row and file are gone.
 */
package app.download2

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.download.Completed
import app.download.DownloadManager
import app.events.EventsLocalization
import app.model2.VideoQuality
import backend.BackendServer
import db.DownloadedEpisodeEntity
import dev.shorten.data.db.ShortenDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// J70, J68: the download manager has the downloader fetch two episodes' files from the backend
// stand-in and reports them done; deleting one through the repository removes its file and row.
@RunWith(RobolectricTestRunner::class)
class DownloadRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = BackendServer().start()

    @After
    fun stop() = backend.close()

    /**
     * Polls up to 200 times, 50 ms apart, so about 10 seconds; each round first runs the main
     * looper's queued work so main-thread updates land. On timeout it returns silently, leaving
     * the next assertion to fail.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun downloadsTwoAndDeletesOne() {
        val manager = DownloadManager(context)
        val dao = Room.inMemoryDatabaseBuilder(context, ShortenDatabase::class.java).allowMainThreadQueries().build().episodeDao()
        val repository = DownloadRepository(context, manager, dao, EventsLocalization())
        shadowOf(Looper.getMainLooper()).idle()
        val episodes = listOf("s1-s1-e1", "s1-s1-e2")
        for (hash in episodes) {
            // Registers each hash under the video id formed as v- plus the hash, e.g. v-s1-s1-e1,
            // before its download is launched.
            manager.episodeHashByVideoId["v-$hash"] = hash
            @Suppress("OPT_IN_USAGE")
            GlobalScope.launch(Dispatchers.IO) { manager.startDownload(VideoQuality.MEDIUM, hash, "v-$hash", "${backend.origin}/files/v-$hash.mp4") }
        }
        waitFor { episodes.all { manager.stateFlow.value[it] is Completed } }
        val done = episodes.map { manager.stateFlow.value[it] as Completed }
        assertEquals(listOf(65536L, 65536L), done.map { File(it.filePath).length() })

        // The rows the completion step stores for them.
        runBlocking {
            // Each row takes the completion's own hash, path and size, with quality MEDIUM, so the
            // repository lists exactly what the manager wrote.
            done.forEach { d ->
                dao.insert(DownloadedEpisodeEntity(d.episodeHash, "s1", "the-last-heir", "The Last Heir", 1, 1, "MEDIUM", d.filePath,
                    d.fileSize, 1, 95, null, null, "v-${d.episodeHash}", null, 6, null))
            }
        }
        waitFor { repository.episodes.value.size == 2 }
        assertEquals(listOf(65536L, 65536L), repository.episodes.value.map { it.fileSize })

        runBlocking { repository.deleteEpisode("s1-s1-e1") }
        waitFor { repository.episodes.value.size == 1 }
        assertEquals(listOf("s1-s1-e2"), repository.episodes.value.map { it.episodeHash })
        assertFalse(File(done[0].filePath).exists())
        assertTrue(File(done[1].filePath).exists())
    }
}
