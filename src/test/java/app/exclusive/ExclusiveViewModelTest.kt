/*
 * Builds an ExclusiveViewModel over one BackendRepository, sends it the Fetch event, and waits
 * until its exclusive list fills before checking the single title.
 */
package app.exclusive

import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import home.BackendRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J32: the exclusive row fetches the stand-in's exclusive series and shows them.
@RunWith(RobolectricTestRunner::class)
class ExclusiveViewModelTest {
    private val ground = BackendRepository()

    /**
     * Closes the repository after each test, including failed ones.
     */
    @After
    fun stop() = ground.close()

    @Test
    fun exclusiveRowShowsTheList() {
        val vm = ExclusiveViewModel(ground.utils, ground.localization, RequestDispatcher(ground.repository, 6),
            RequestDispatcher(ground.repository, 27), PaywallTimeStore(ground.cache, 0))
        // Sends the fetch event whose result the following wait polls for.
        vm.process(ExclusiveEvent.Fetch)
        ground.idleUntil { vm.state.value.exclusiveList.isNotEmpty() }
        assertEquals(listOf("Code Red Ward"), vm.state.value.exclusiveList.map { it.title })
    }
}
