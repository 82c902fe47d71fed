package search

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.feed.card.SeriesPagingSource
import app.localdata.CacheRepository
import app.network2.AuthTokenInterceptor
import attribution.AttributionState
import backend.BackendServer
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import dev.shorten.data.source.remote.ShortenService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J59, J60: search and view-all through the app's view model, use cases and the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AresXDataStore(context)
    private val utils = AresXUtils(context, store).apply { storeUserToken("viewer-1") }
    private val backend = BackendServer().start()
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(AttributionState(utils))).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)
    private val repository = UserRepository(service, CacheRepository(context, store), utils)

    @After
    fun stop() = backend.close()

    // The search is logged through Facebook's logger, which the SDK's own start-up provider
    // initializes on a device.
    private fun viewModel() = SearchViewModel(
        AresXLocalization(store), utils, store, SyncRepositoryTask(repository, 3), UserPrefsRepository(store),
        FacebookSdk.setApplicationId("0").let { FacebookSdk.setClientToken("0"); FacebookSdk.sdkInitialize(context); AppEventsLogger.newLogger(context) }, SavedStateHandle(mapOf("searchHint" to "", "seriesType" to "", "seriesCategory" to "")),
        SyncRepositoryTask(repository, 9)
    )

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    // J59: part of a title finds the series; a word nothing has shows "not found".
    @Test
    fun searchFindsByPartOfTheTitle() {
        val vm = viewModel()
        idleUntil { vm.uiState.value.series.isNotEmpty() }
        vm.process(SearchEvent.WordChanged("bride"))
        assertEquals(listOf("Midnight Bride"), vm.uiState.value.searchList!!.map { it.title })
        assertEquals(ScreenState.ON_SEARCH, vm.uiState.value.screenState.first())
        vm.process(SearchEvent.Search("zebra"))
        assertTrue(vm.uiState.value.notFound)
        assertEquals(emptyList<Any>(), vm.uiState.value.searchList)
    }

    // J60: view-all of the trending list loads its first page from the list's endpoint; the
    // server's pagination says there is no next page.
    @Test
    fun viewAllPagesAList() = runBlocking {
        val source = SeriesPagingSource(SeriesType.from("trending")!!.slug, SyncRepositoryTask(repository, 9))
        val first = source.load(PagingSource.LoadParams.Refresh(null, 60, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("The Last Heir", "Midnight Bride", "The Billionaire Next Door"), first.data.map { it.title })
        assertEquals(null, first.nextKey)
        assertTrue("GET /api/v2/series/trending" in backend.requests)
    }
}
