package favorites.ui

import home.BackendRepository
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.model3.Series
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J64, J66: My List's list tab over the backend stand-in; a toggle adds the series, the next removes it.
@RunWith(RobolectricTestRunner::class)
class FavoritesViewModelTest : BackendRepository("viewer-7") {
    @Test
    fun toggleAddsAndRemovesTheSeries() {
        val localization = AresXLocalization(store)
        val viewModel = FavoritesViewModel(
            localization, RequestDispatcher(repository, 28), RequestDispatcher(repository, 2),
            SyncRepositoryTask(repository, 12), store, UserPrefsRepository(store),
        )
        val series = Series(slug = "midnight-bride", hash = "s2", title = "Midnight Bride", description = "", isFavorite = false,
            isInHistory = null, categories = arrayListOf(), episodeNumber = 1, viewCount = null, favoriteCount = null, imdbRank = null,
            hlsVideoId = null, hlsVideoHash = null, source = null, flags = emptyList())
        val serverList = { backend.state.users["viewer-7"]?.favorites.orEmpty() }

        viewModel.process(ListEvent.ToggleFavorite(series))
        // idleUntil gives up silently after about five seconds, so a timeout surfaces in the
        // asserts below.
        idleUntil { viewModel.state.value.favorites.any { it.title == "Midnight Bride" } && "s2" in serverList() }
        assertEquals(listOf("Midnight Bride"), viewModel.state.value.favorites.map { it.title })
        assertEquals(setOf("s2"), serverList())

        // Passes the entry as the view model holds it after the add, not the original object built
        // with isFavorite false.
        viewModel.process(ListEvent.ToggleFavorite(viewModel.state.value.favorites.single()))
        idleUntil { viewModel.state.value.favorites.isEmpty() && serverList().isEmpty() }
        assertEquals(emptyList<Series>(), viewModel.state.value.favorites)
        assertEquals(emptySet<String>(), serverList())
    }
}
