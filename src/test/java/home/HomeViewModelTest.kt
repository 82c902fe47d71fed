/*
 * Drives the home feed's view model against the backend that BackendRepository holds. The view
 * model is built by hand from use cases that share that one repository, store and cache, so every
 * fetch reaches the same backend state. After a refresh, the test advances Robolectric's main
 * looper until the feed's rows are filled and the spinner has gone, then checks the titles each
 * row shows.
 */
package home

import app.billing.ClaimableTaskUseCase
import app.billing.PaywallTimeStore
import app.billing.ProfileUseCase
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.download2.BackendPaywallRepository
import app.paywall3.BackendPaywallManager
import appupdate.AppUpdateChecker
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J23/J24: the home feed as the graph builds its view model over the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own
     * BackendRepository and its own backend state.
     */
    private val ground = BackendRepository()

    /**
     * Closes the backend after each test so it does not outlive the test that opened it.
     */
    @After
    fun stop() = ground.close()

    /**
     * The arguments are positional, so their order must follow HomeViewModel's constructor. Each
     * integer is passed on as it stands.
     */
    private fun homeViewModel(): HomeViewModel {
        val repo = ground.repository
        val store = ground.store
        // A local helper, so that every RequestDispatcher below is built over the same repository.
        fun dispatcher(kind: Int) = RequestDispatcher(repo, kind)
        return HomeViewModel(
            ground.localization, ground.utils, store, ground.cache,
            UserPrefsRepository(store, 1), UserPrefsRepository(store, 4), dispatcher(1), SyncRepositoryTask(repo, 14),
            dispatcher(21), PaywallTimeStore(ground.cache, 0), dispatcher(17), SyncRepositoryTask(repo, 10),
            dispatcher(5), dispatcher(24), UserPrefsRepository(store, 2), SyncRepositoryTask(repo, 3),
            ProfileUseCase(repo, 9), PaywallTimeStore(ground.cache, 3), PaywallTimeStore(ground.cache, 11), ProfileUseCase(repo, 11),
            store, dispatcher(12), AppUpdateChecker(AppUpdateManagerFactory.create(ground.context), ground.context),
            ClaimableTaskUseCase(repo, UserPrefsRepository(store, 3), UserPrefsRepository(store, 2)),
            BackendPaywallManager(BackendPaywallRepository(ground.service)), dispatcher(8), dispatcher(9), dispatcher(10),
        )
    }

    // J23/J24: pulling to refresh loads the you-might-like lists and the editors' picks the feed shows.
    @Test
    fun refreshShowsTheFeedRows() {
        val vm = homeViewModel()
        // LoadHome starts the fetches, and they finish asynchronously, which is why the test waits
        // below.
        vm.process(LoadHome)
        // Both lists must be filled before the spinner check; otherwise the assertions could read
        // a half-loaded state.
        ground.idleUntil { vm.state.value.likesList.isNotEmpty() && vm.state.value.editorPicksList.isNotEmpty() }
        // The spinner stays for at least 500 ms after the fetches.
        ground.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); !vm.state.value.isRefreshing }
        // The state is read once, so every assertion below sees the same snapshot. The second wait
        // moved the looper's clock 100 ms at each check until the spinner's delay had passed.
        val state = vm.state.value
        // The titles and their order come from the backend's seeded data, so a change to that data
        // changes what these lists must equal.
        assertEquals(listOf("The Last Heir", "Midnight Bride"), state.likesList.map { it.title })
        assertEquals(listOf("Midnight Bride"), state.listedList.map { it.title })
        assertEquals(listOf("The Last Heir", "Code Red Ward"), state.editorPicksList.map { it.title })
        assertFalse(state.isRefreshing)
    }
}
