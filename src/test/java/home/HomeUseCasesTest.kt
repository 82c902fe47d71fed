package home

import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.model.SeriesDetail
import app.model2.SuccessResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The home feed's use cases as the graph builds them for HomeViewModel and the series detail.
@RunWith(RobolectricTestRunner::class)
class HomeUseCasesTest {
    private val ground = BackendRepository()

    @After
    fun stop() = ground.close()

    // J28: a reminder set on a coming-soon series is kept by the server, and cancelling drops it.
    @Test
    fun reminderIsKept() = runBlocking {
        val hash = ground.backend.state.seriesBy("winter-oath")!!.hash
        assertTrue(RequestDispatcher(ground.repository, 1).fetchByName(hash) == true)
        assertEquals(setOf(hash), ground.user.reminders)
        assertTrue(SyncRepositoryTask(ground.repository, 14).checkFlag(hash) == true)
        assertEquals(emptySet<String>(), ground.user.reminders)
    }

    // J36: a series' detail comes with its seasons and their episodes.
    @Test
    fun seriesDetailHasSeasonsAndEpisodes() = runBlocking {
        val detail = (SyncRepositoryTask(ground.repository, 5).getSeriesDetail("the-last-heir") as SuccessResult).value as SeriesDetail
        assertEquals("The Last Heir", detail.title)
        val seasons = detail.seasons!!
        assertEquals(2, seasons.size)
        assertTrue(seasons.all { it.episodes.isNotEmpty() })
    }
}
