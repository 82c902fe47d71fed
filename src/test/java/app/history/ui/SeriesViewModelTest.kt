/*
 * Seeds the watch history on the backend through the service, then builds a SeriesViewModel from
 * tasks over the repository and store that BackendRepository sets up for "viewer-9". The test
 * waits for the history list and checks that the one watched series is not a favourite. It then
 * toggles that series and waits until the view model's state shows it as a favourite.
 */
package app.history.ui

import home.BackendRepository
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.analytics.events.AnalyticsEventManager
import app.analytics.events.ScreenTracker
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.model.request.AddEpisodeToHistoryRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J65: the history tab lists what was watched; its My List button adds the series on the server.
@RunWith(RobolectricTestRunner::class)
class SeriesViewModelTest : BackendRepository("viewer-9") {
    @Test
    fun listsTheWatchedSeriesAndAddsItToMyList() {
        // The history entry is written before the view model exists, so its first load finds it;
        // runBlocking is needed because addEpisodeToHistory suspends.
        runBlocking { service.addEpisodeToHistory(AddEpisodeToHistoryRequest("s3", "s3-s1-e1", "en", 30)) }
        // The graph hands the tracker its analytics tools at start; none here.
        ScreenTracker.analyticsEventManager = AnalyticsEventManager(emptySet())
        val localization = AresXLocalization(store)
        val viewModel = SeriesViewModel(
            localization, SyncRepositoryTask(repository, 6), RequestDispatcher(repository, 28),
            RequestDispatcher(repository, 2), SyncRepositoryTask(repository, 12),
            SyncRepositoryTask(repository, 11), store, UserPrefsRepository(store),
        )
        idleUntil { viewModel.uiState.value.history.isNotEmpty() }
        // single() fails if the history holds anything besides the one seeded episode's series.
        val watched = viewModel.uiState.value.history.single()
        assertEquals("s3", watched.hash)
        assertEquals(false, watched.isFavorite)

        viewModel.process(HistoryEvent.ToggleFavorite(watched))
        idleUntil { viewModel.uiState.value.history.single().isFavorite }
        assertEquals(true, viewModel.uiState.value.history.single().isFavorite)
        // This reads the server's own record, so the toggle must have reached the backend and not
        // just changed the local state.
        assertEquals(setOf("s3"), backend.state.users.getValue("viewer-9").favorites)
    }
}
