/*
 * Runs EpisodeDownloadViewModel for the series midnight-bride over the BackendRepository base
 * class, with a real DownloadRepository and DownloadManager storing rows in an in-memory Room
 * database. It waits for at least two episodes and asks to download the first two at MEDIUM
 * quality. It then waits until the repository holds two rows whose recorded size equals each
 * file's length on disk, and until the view model's downloaded map has the same two hashes.
 */
package app.episodes.download

import home.BackendRepository
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.analytics.events.AnalyticsEventManager
import app.analytics.events.ScreenTracker
import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.download.DownloadManager
import app.download2.DownloadRepository
import app.events.EventsLocalization
import app.model2.VideoQuality
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dev.shorten.data.db.ShortenDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import java.io.File

// J63: downloading two episodes from the series' episode picker fetches their tokens from the
// backend stand-in, has the downloader write their files and lists them as stored downloads.
@RunWith(RobolectricTestRunner::class)
class EpisodeDownloadViewModelTest : BackendRepository("viewer-9") {
    @Test
    fun downloadsTwoEpisodesAndListsThem() {
        // The device has room: the 500 MiB check passes (200000 blocks of 4 KiB).
        ShadowStatFs.registerStats(context.filesDir, 400000, 200000, 200000)
        // Gives ScreenTracker an event manager built from an empty set before the view model is
        // created.
        ScreenTracker.analyticsEventManager = AnalyticsEventManager(emptySet())
        val dao = Room.inMemoryDatabaseBuilder(context, ShortenDatabase::class.java).allowMainThreadQueries().build().episodeDao()
        val downloads = DownloadRepository(context, DownloadManager(context), dao, EventsLocalization())
        val viewModel = EpisodeDownloadViewModel(
            SavedStateHandle(mapOf("seriesSlug" to "midnight-bride", "seriesTitle" to "Midnight Bride", "seriesHash" to "s2")),
            AresXLocalization(store), SyncRepositoryTask(repository, 5), RequestDispatcher(repository, 25),
            PaywallTimeStore(cache, 0), PaywallTimeStore(cache, 1), downloads, store, utils, context,
        )
        idleUntil(15) { viewModel.uiStateFlow.value.allEpisodes.size >= 2 }
        val picked = viewModel.uiStateFlow.value.allEpisodes.take(2).map { it.hash }

        viewModel.onEvent(DownloadClicked(picked, VideoQuality.MEDIUM))
        idleUntil(15) { downloads.episodes.value.size == 2 }

        // Sorted by hash so the comparison does not depend on the order in which the rows arrive.
        val stored = downloads.episodes.value.sortedBy { it.episodeHash }
        assertEquals(picked.sorted(), stored.map { it.episodeHash })
        assertTrue(stored.all { File(it.filePath).length() > 0 && it.fileSize == File(it.filePath).length() })
        idleUntil(15) { viewModel.uiStateFlow.value.downloadedEpisodes.size == 2 }
        assertEquals(picked.toSet(), viewModel.uiStateFlow.value.downloadedEpisodes.keys)
    }
}
