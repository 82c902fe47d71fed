package search

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.feed.card.SeriesPagingSource
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import home.BackendRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J59, J60: search and view-all through the app's view model, use cases and the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val ground = BackendRepository()

    @After
    fun stop() = ground.close()

    // The search is logged through Facebook's logger, which the SDK's own start-up provider
    // initializes on a device.
    private fun viewModel() = SearchViewModel(
        ground.localization, ground.utils, ground.store, SyncRepositoryTask(ground.repository, 3), UserPrefsRepository(ground.store),
        FacebookSdk.setApplicationId("0").let { FacebookSdk.setClientToken("0"); FacebookSdk.sdkInitialize(ground.context); AppEventsLogger.newLogger(ground.context) },
        SavedStateHandle(mapOf("searchHint" to "", "seriesType" to "", "seriesCategory" to "")),
        SyncRepositoryTask(ground.repository, 9)
    )

    // J59: part of a title finds the series; a word nothing has shows "not found".
    @Test
    fun searchFindsByPartOfTheTitle() {
        val vm = viewModel()
        ground.idleUntil { vm.uiState.value.series.isNotEmpty() }
        vm.process(SearchEvent.WordChanged("bride"))
        assertEquals(listOf("Midnight Bride"), vm.uiState.value.searchList!!.map { it.title })
        assertEquals(ScreenState.ON_SEARCH, vm.uiState.value.screenState.first())
        vm.process(SearchEvent.Search("zebra"))
        assertTrue(vm.uiState.value.notFound)
        assertEquals(emptyList<Any>(), vm.uiState.value.searchList)
    }

    // In Turkish, a word with "i" still finds the series whose title has it.
    @Test
    fun searchInTurkishFindsATitleWithI() {
        ground.utils.setLanguage("tr")
        val vm = viewModel()
        ground.idleUntil { vm.uiState.value.series.isNotEmpty() }
        vm.process(SearchEvent.WordChanged("bride"))
        assertEquals(listOf("Midnight Bride"), vm.uiState.value.searchList!!.map { it.title })
    }

    // J60: view-all of the trending list loads its first page from the list's endpoint; the
    // server's pagination says there is no next page.
    @Test
    fun viewAllPagesAList() = runBlocking {
        val source = SeriesPagingSource(SeriesType.from("trending")!!.slug, SyncRepositoryTask(ground.repository, 9))
        val first = source.load(PagingSource.LoadParams.Refresh(null, 60, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("The Last Heir", "Midnight Bride", "The Billionaire Next Door"), first.data.map { it.title })
        assertEquals(null, first.nextKey)
        assertTrue("GET /api/v2/series/trending" in ground.backend.requests)
    }
}
