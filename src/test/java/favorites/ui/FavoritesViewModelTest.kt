package favorites.ui

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.localdata.CacheRepository
import app.model3.Series
import app.network2.AuthTokenInterceptor
import attribution.AttributionState
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import dev.shorten.data.source.remote.ShortenService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J64, J66: My List's list tab over the backend stand-in; a toggle adds the series, the next removes it.
@RunWith(RobolectricTestRunner::class)
class FavoritesViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AresXDataStore(context)
    private val utils = AresXUtils(context, store).apply { storeUserToken("viewer-7") }
    private val backend = BackendServer().start()
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(AttributionState(utils))).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)

    @After
    fun stop() = backend.close()

    private val cache = CacheRepository(context, store)

    private fun repository() = UserRepository(service, cache, utils)

    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun toggleAddsAndRemovesTheSeries() {
        val localization = AresXLocalization(store)
        val viewModel = FavoritesViewModel(
            localization, RequestDispatcher(repository(), 28), RequestDispatcher(repository(), 2),
            SyncRepositoryTask(repository(), 12), store, UserPrefsRepository(store),
        )
        val series = Series(slug = "midnight-bride", hash = "s2", title = "Midnight Bride", description = "", isFavorite = false,
            isInHistory = null, categories = arrayListOf(), episodeNumber = 1, viewCount = null, favoriteCount = null, imdbRank = null,
            hlsVideoId = null, hlsVideoHash = null, source = null, flags = emptyList())
        val serverList = { backend.state.users["viewer-7"]?.favorites.orEmpty() }

        viewModel.process(ListEvent.ToggleFavorite(series))
        waitFor { viewModel.state.value.favorites.any { it.title == "Midnight Bride" } && "s2" in serverList() }
        assertEquals(listOf("Midnight Bride"), viewModel.state.value.favorites.map { it.title })
        assertEquals(setOf("s2"), serverList())

        viewModel.process(ListEvent.ToggleFavorite(viewModel.state.value.favorites.single()))
        waitFor { viewModel.state.value.favorites.isEmpty() && serverList().isEmpty() }
        assertEquals(emptyList<Series>(), viewModel.state.value.favorites)
        assertEquals(emptySet<String>(), serverList())
    }
}
