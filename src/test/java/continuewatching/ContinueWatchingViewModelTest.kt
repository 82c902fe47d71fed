/*
 * Seeds one history entry for a series on the BackendRepository user and builds the view model
 * with a dispatcher and a PaywallTimeStore over the cache. It then waits for the list and checks
 * that it holds only that series' title.
 */
package continuewatching

import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import backend.HistoryEntry
import home.BackendRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J29: the continue-watching row shows the series the user has watched on the stand-in.
@RunWith(RobolectricTestRunner::class)
class ContinueWatchingViewModelTest {
    private val ground = BackendRepository()

    @After
    fun stop() = ground.close()

    @Test
    fun continueWatchingRowShowsTheHistory() {
        // History is keyed by the series' hash, looked up by its id.
        ground.user.history[ground.backend.state.seriesBy("code-red-ward")!!.hash] = HistoryEntry("", "en", 0)
        val vm = ContinueWatchingViewModel(ground.localization, RequestDispatcher(ground.repository, 21),
            PaywallTimeStore(ground.cache, 0), ground.utils)
        ground.idleUntil { vm.state.value.continueWatchingList.isNotEmpty() }
        assertEquals(listOf("Code Red Ward"), vm.state.value.continueWatchingList.map { it.title })
    }
}
