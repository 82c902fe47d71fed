/*
 * Tests MainViewModel against the server and data store that BackendRepository sets up for
 * "viewer-7". The view model is built through a ViewModelProvider over a per-test ViewModelStore.
 * The first test waits for the last of the prefetch requests and then checks that the profile was
 * asked for and that search, coming soon and categories went out in order. The second test saves a
 * navigation notification, posts the Analytics event and waits for the state's startDestination to
 * be set.
 */
package app.mainscreen

import home.BackendRepository
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.auth.AuthRepository
import app.billing.ClaimableTaskUseCase
import app.billing.ProfileUseCase
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.events.Analytics
import app.localdata.CacheRepository
import app.model2.NavigationNotification
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import dev.shorten.ui.navigation.Screen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J18 and J22: the main shell prefetches what its tabs show, and a push's navigation type opens its tab.
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest : BackendRepository("viewer-7") {
    // Each test's view model is cleared after it, so it leaves the event bus as the app's would.
    private val viewModels = ViewModelStore()

    @After
    fun stop() = viewModels.clear()

    // The arguments as the app graph builds them (SwitchingProvider2, id 22).
    private fun viewModel(): MainViewModel {
        // One cache and one UserRepository are shared by every use case and by the view model, so
        // they all read and write the same cached data.
        val cache = CacheRepository(context, store)
        val repository = UserRepository(service, cache, utils)
        // Indexing the provider by class returns the instance the store already holds, so a second
        // call within one test gives back the same view model.
        return ViewModelProvider(viewModels, viewModelFactory { initializer { MainViewModel(
            AresXLocalization(store), AuthRepository(service, store), ProfileUseCase(repository, 9),
            UserPrefsRepository(store, 1), UserPrefsRepository(store, 4),
            ClaimableTaskUseCase(repository, UserPrefsRepository(store, 0), UserPrefsRepository(store, 2)),
            ProfileUseCase(repository, 3), repository, cache,
            RequestDispatcher(repository, 13), SyncRepositoryTask(repository, 3), RequestDispatcher(repository, 3),
            RequestDispatcher(repository, 19), store
        ) } })[MainViewModel::class.java]
    }

    @Test
    fun theShellAsksForTheProfileSearchComingSoonAndCategories() {
        viewModel()
        // Categories is the last of the three ordered requests, so once it is recorded the earlier
        // ones are in the list too.
        idleUntil(10) { "GET /api/v2/series/categories" in backend.requests }
        // The list is copied because the running view model may keep adding requests while the
        // assertions read it.
        val asked = backend.requests.toList()
        assertTrue(asked.toString(), "GET /api/profile" in asked)
        // In this order: search, coming soon, categories.
        val order = listOf("GET /api/v2/series/search", "GET /api/series/coming-soon", "GET /api/v2/series/categories")
            .map { asked.indexOf(it) }
        // indexOf gives -1 for a missing request and the first index for a repeated one. For
        // example, [2, 5, 7] passes. If coming soon is missing, order[1] is -1, which is below
        // order[0], so the check fails.
        assertTrue(asked.toString(), order[0] >= 0 && order[0] < order[1] && order[1] < order[2])
    }

    @Test
    fun aPushsNavigationTypeOpensItsTab() {
        // The view model is created before the post so that it is already listening for the event.
        val viewModel = viewModel()
        val prefs = UserPrefsRepository(store, 1)
        // The save completes before the event is posted, so the view model finds the notification
        // in the shared store when it reacts.
        runBlocking { prefs.saveNavigationNotification(NavigationNotification(type = "open_mylist")) }
        // The event carries no data, so the tab comes from the saved notification's type.
        Analytics.post(Analytics.NAVIGATION_NOTIFICATION, null)
        idleUntil(10) { viewModel.state.value.startDestination != null }
        assertEquals(Screen.MyListDestination.route, viewModel.state.value.startDestination)
    }
}
