/*
 * Builds a SlideViewModel from the parts of one BackendRepository, lets the main looper run until
 * the carousel state has items, and checks that the two series titles arrive in that order.
 */
package app.carousel

import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import app.model3.Series
import home.BackendRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J25: the hero carousel fetches the stand-in's slides when it opens and shows them.
@RunWith(RobolectricTestRunner::class)
class SlideViewModelTest {
    private val ground = BackendRepository()

    /**
     * Runs after each test, so the repository opened by the field is closed even when an assertion
     * fails.
     */
    @After
    fun stop() = ground.close()

    @Test
    fun carouselShowsTheSlides() {
        val vm = SlideViewModel(ground.utils, ground.localization, RequestDispatcher(ground.repository, 18),
            RequestDispatcher(ground.repository, 15), PaywallTimeStore(ground.cache, 0))
        ground.idleUntil { vm.state.value.carouselItems.isNotEmpty() }
        assertEquals(listOf("The Last Heir", "Code Red Ward"), vm.state.value.carouselItems.map { (it as Series).title })
    }
}
