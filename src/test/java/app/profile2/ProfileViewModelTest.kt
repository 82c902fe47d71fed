/*
 * Builds the Profile tab's view model by hand over the in-process backend and checks that a cached
 * user shows up as the logged user and that logout clears it. The cache is filled before the
 * repository and view model are made, so the view model's first load already finds the user.
 * idleUntil is used after each step because the state changes asynchronously.
 */
package app.profile2

import home.BackendRepository
import app.billing.PaywallTimeStore
import app.billing.ProfileUseCase
import app.config.Desk360Helper
import app.events.EventsLocalization
import app.localdata.CacheRepository
import app.model.User
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J96 and J111: the Profile tab shows the logged user, and its logout reaches the server and forgets the user.
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest : BackendRepository("viewer-9") {
    @Test
    fun logoutForgetsTheLoggedUser() {
        // One cache instance is shared by the repository and the view model, so both see the saved
        // user.
        val cache = CacheRepository(context, store)
        // runBlocking saves the user before anything reads the cache.
        runBlocking { cache.saveUser(User("viewer-9", null, "ada@example.com", "", null, "Ada", "ada", "u-9", null)) }
        val repository = UserRepository(service, cache, utils)
        // As SwitchingProvider2 id 30 builds it.
        val viewModel = ProfileViewModel(
            AresXLocalization(store), store, ProfileUseCase(repository, 9), ProfileUseCase(repository, EventsLocalization()),
            utils, cache, Desk360Helper(context, utils), ProfileUseCase(repository, 10),
            UserRepository(repository, ProfileUseCase(repository, 16), PaywallTimeStore(cache, 10)), ProfileUseCase(repository, 2)
        )
        // The user's name becomes loggedUser.name and the saved e-mail appears as its description.
        idleUntil { viewModel.state.value.loggedUser != null }
        assertEquals("Ada", viewModel.state.value.loggedUser?.name)
        assertEquals("ada@example.com", viewModel.state.value.loggedUser?.description)

        // Logout passes only if the social-logout request reached the backend and loggedUser
        // becomes null.
        viewModel.process(ProfileEvent.Logout)
        idleUntil { viewModel.state.value.loggedUser == null }
        assertTrue("POST /api/social-logout" in backend.requests)
        assertNull(viewModel.state.value.loggedUser)
        // The guest token the server handed back replaces the user's.
        assertNotEquals("viewer-9", store.getSyncData("api_token", ""))
    }
}
