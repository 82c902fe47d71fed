package home

import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.model.SeriesDetail
import app.model2.SuccessResult
import app.model3.SeasonInfo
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

    // J39: the season sheet's reminder is kept by the server, the home feed's new-season info then
    // names that season, and cancelling drops it.
    @Test
    fun seasonReminderIsKept() = runBlocking {
        val hash = ground.backend.state.seriesBy("the-last-heir")!!.hash
        assertTrue(RequestDispatcher(ground.repository, 0).checkAccess(hash, "s1-s2"))
        assertEquals(mapOf(hash to "s1-s2"), ground.user.seasonReminders)
        val info = (RequestDispatcher(ground.repository, 12).fetchByName("") as SuccessResult).value as SeasonInfo
        assertEquals("s1-s2", info.seasonHash)
        assertTrue(SyncRepositoryTask(ground.repository, 13).checkFlag(hash) == true)
        assertEquals(emptyMap<String, String>(), ground.user.seasonReminders)
    }
}
