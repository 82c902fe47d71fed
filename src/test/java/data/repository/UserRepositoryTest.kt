package data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.billing.ProfileUseCase
import app.localdata.CacheRepository
import app.localdata.FavoritesLoader
import app.localdata.ProfileCacheReader
import app.localdata.TrendingCacheReader
import app.model.Series
import app.model2.SuccessResult
import app.network2.AuthTokenInterceptor
import attribution.AttributionState
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import data.model.request.PaginationRequest
import dev.shorten.data.source.remote.ShortenService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J123, J129, J130: the app's repository and use cases over the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AresXDataStore(context)
    private val utils = AresXUtils(context, store).apply { storeUserToken("viewer-1") }
    private val backend = BackendServer().start()
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(AttributionState(utils))).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)
    private val repository = UserRepository(service, CacheRepository(context, store), utils)
    private val user get() = backend.state.users.getValue("viewer-1")

    @After
    fun stop() = backend.close()

    // J130: page 1 of a list replaces its file under api_cache; a later page leaves it.
    @Test
    fun seriesListsGoToTheFileCache() = runBlocking {
        assertTrue(repository.fetchFeed(PaginationRequest(2, 1)) is SuccessResult)
        repository.fetchFeed(PaginationRequest(2, 2))
        val cached = TrendingCacheReader(repository.cache).read()!!.data.map { (it as Series).title }
        assertEquals(listOf("The Last Heir", "Midnight Bride"), cached)
    }

    // J123: My List add and remove reach the server and the cached list; a paid episode spends coins.
    @Test
    fun myListAndPaidEpisode() = runBlocking {
        assertTrue(repository.checkItem("s2"))
        assertEquals(setOf("s2"), user.favorites)
        assertEquals(listOf("s2"), FavoritesLoader(repository.cache).load()!!.data.map { it.hash })
        assertTrue(repository.shouldPrefetch("s2"))
        assertEquals(emptySet<String>(), user.favorites)
        assertEquals(emptyList<Series>(), FavoritesLoader(repository.cache).load()!!.data)

        repository.fetchUser()
        val coins = user.coins
        assertTrue(repository.payEpisode(15, "s4", "s4-s1-e4") is SuccessResult)
        assertTrue("s4-s1-e4" in user.unlocked)
        assertEquals(coins - 15, user.coins)
        assertEquals(coins - 15, ProfileCacheReader(repository.cache).read()!!.coin)
    }

    // J129: the login-sheet flag and the invitation code are kept in the data store.
    @Test
    fun loginSheetFlagAndInvitationCode() = runBlocking {
        ProfileUseCase(repository, 16).setPremium(true)
        assertTrue(repository.cache.isLoginSheetPresented())
        repository.putInvitationCode()
        assertEquals(user.inviteCode, repository.cache.getInvitationCode())
    }
}
