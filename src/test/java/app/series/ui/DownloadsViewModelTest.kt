/*
 * Builds DownloadsViewModel over an in-memory Room database holding two downloaded episodes of one
 * series and checks the grouped list, the sizes and the two-step delete. Rows are written before
 * the view model exists. waitFor then polls the view model's state while running the main looper,
 * since its updates arrive asynchronously.
 */
package app.series.ui

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.billing.UserPrefsRepository
import app.download.DownloadManager
import app.download2.DownloadRepository
import app.events.EventsLocalization
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import db.DownloadedEpisodeEntity
import dev.shorten.data.db.ShortenDatabase
import downloads.DownloadsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// J67, J68: the Downloads screen's view model lists the stored episodes under their series with their
// sizes; deleting one through the screen's events (delete, then confirm) takes its row out of the list.
@RunWith(RobolectricTestRunner::class)
class DownloadsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AresXDataStore(context)

    /**
     * Runs up to 100 rounds of idling the main looper, checking and sleeping 50 ms, about five
     * seconds in all. If time runs out it returns quietly and leaves the assertions after it to
     * fail.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun listsAndDeletesAnEpisode() {
        val dao = Room.inMemoryDatabaseBuilder(context, ShortenDatabase::class.java).allowMainThreadQueries().build().episodeDao()
        val repository = DownloadRepository(context, DownloadManager(context), dao, EventsLocalization())
        // Two 1000-byte files, named after the row ids they back.
        val files = listOf("s1-s1-e1", "s1-s1-e2").map { File(context.filesDir, "$it.mp4").apply { writeBytes(ByteArray(1000)) } }
        runBlocking {
            // Index i gives episode numbers 1 and 2 in season 1. The file name without .mp4 goes
            // in the first field, which the last assertion reads back as episodeHash.
            files.forEachIndexed { i, f ->
                dao.insert(DownloadedEpisodeEntity(f.nameWithoutExtension, "s1", "the-last-heir", "The Last Heir", i + 1, 1, "MEDIUM", f.path,
                    f.length(), 1, 95, null, null, "v-${f.nameWithoutExtension}", null, 6, null))
            }
        }
        val viewModel = DownloadsViewModel(AresXLocalization(store), DownloadsUseCase(repository, 0), DownloadsUseCase(repository, 1), UserPrefsRepository(store))
        // Both conditions are awaited because the total reaches 1000 + 1000 = 2000 only once both
        // episodes are counted.
        waitFor { viewModel.state.value.downloadedSeries.singleOrNull()?.episodes?.size == 2 && viewModel.state.value.totalSize == 2000L }
        val series = viewModel.state.value.downloadedSeries.single()
        assertEquals("The Last Heir", series.seriesTitle)
        assertEquals(listOf(1000L, 1000L), series.episodes.map { it.fileSize })
        assertEquals(2000L, viewModel.state.value.totalSize)

        // A delete click only opens the confirmation dialog; the row goes only after
        // DeleteConfirmed.
        viewModel.process(DeleteEpisodeClicked(series.episodes[0]))
        assertTrue(viewModel.state.value.showDeleteDialog)
        viewModel.process(DownloadsEvent.DeleteConfirmed)
        // The list follows the database, the dialog closes once the delete returns: either may come first.
        waitFor { viewModel.state.value.downloadedSeries.single().episodes.size == 1 && !viewModel.state.value.showDeleteDialog }
        // The first episode is gone and the second remains.
        assertEquals(listOf("s1-s1-e2"), viewModel.state.value.downloadedSeries.single().episodes.map { it.episodeHash })
        assertFalse(viewModel.state.value.showDeleteDialog)
    }
}
