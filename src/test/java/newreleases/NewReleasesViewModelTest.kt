/*
 * Checks the new-releases view model against the backend held by BackendRepository. After a
 * FetchNewReleases event, its UI state must list the backend's releases by title, in the backend's
 * order.
 */
package newreleases

import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import home.BackendRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J30: the new-releases row fetches the stand-in's releases and shows them.
@RunWith(RobolectricTestRunner::class)
class NewReleasesViewModelTest {
    private val ground = BackendRepository()

    @After
    fun stop() = ground.close()

    @Test
    fun newReleasesRowShowsTheReleases() {
        val vm = NewReleasesViewModel(ground.utils, ground.localization, RequestDispatcher(ground.repository, 11),
            PaywallTimeStore(ground.cache, 0), SyncRepositoryTask(ground.repository, 2))
        vm.process(NewReleasesEvent.FetchNewReleases)
        // The fetch finishes asynchronously, so the test idles until the list is non-empty before
        // it reads the titles.
        ground.idleUntil { vm.uiState.value.newReleases.isNotEmpty() }
        assertEquals(listOf("Midnight Bride", "The Billionaire Next Door"), vm.uiState.value.newReleases.map { it.title })
    }
}
