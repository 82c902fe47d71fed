/*
 * Checks the trending view model against the backend held by BackendRepository. After a Fetch
 * event, the trending list in its staticKeys state must hold the backend's trending titles, in the
 * backend's order.
 */
package trending

import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import home.BackendRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J31: the trending row fetches the stand-in's trending list and shows it.
@RunWith(RobolectricTestRunner::class)
class TrendingViewModelTest {
    private val ground = BackendRepository()

    @After
    fun stop() = ground.close()

    @Test
    fun trendingRowShowsTheList() {
        val vm = TrendingViewModel(ground.localization, PaywallTimeStore(ground.cache, 0),
            RequestDispatcher(ground.repository, 16), SyncRepositoryTask(ground.repository, 8))
        vm.process(TrendingEvent.Fetch)
        // The list arrives asynchronously, so the test idles until it is non-empty before it
        // compares the titles.
        ground.idleUntil { vm.staticKeys.value.trendingList.isNotEmpty() }
        assertEquals(listOf("The Last Heir", "Midnight Bride", "The Billionaire Next Door"), vm.staticKeys.value.trendingList.map { it.title })
    }
}
