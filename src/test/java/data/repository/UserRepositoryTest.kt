package data.repository

import home.BackendRepository
import app.billing.ProfileUseCase
import app.localdata.FavoritesLoader
import app.localdata.ProfileCacheReader
import app.localdata.TrendingCacheReader
import app.model.Series
import app.model2.SuccessResult
import data.model.request.PaginationRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J123, J129, J130: the app's repository and use cases over the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest : BackendRepository() {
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
