package comingsoon

import app.billing.RequestDispatcher
import app.text.TextUtils2
import home.BackendRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J27: the coming-soon row lists the stand-in's coming series with their reminder state.
@RunWith(RobolectricTestRunner::class)
class ComingSoonViewModelTest {
    private val ground = BackendRepository()

    @After
    fun stop() = ground.close()

    @Test
    fun comingSoonRowShowsTheComingSeries() {
        ground.user.reminders += ground.backend.state.seriesBy("winter-oath")!!.hash
        val vm = ComingSoonViewModel(ground.localization, ground.utils, ground.store, RequestDispatcher(ground.repository, 20))
        ground.idleUntil { vm.state.value.comingSoonList.isNotEmpty() }
        val item = vm.state.value.comingSoonList.single()
        assertEquals("Winter Oath", item.title)
        assertEquals(true, item.isReminderEnabled)
    }

    // A coming series without a date keeps its card's date text empty instead of failing to format.
    @Test
    fun aComingSeriesWithoutADateShowsNoDate() {
        ground.backend.state.seriesBy("winter-oath")!!.json.remove("date")
        val vm = ComingSoonViewModel(ground.localization, ground.utils, ground.store, RequestDispatcher(ground.repository, 20))
        ground.idleUntil { vm.state.value.comingSoonList.isNotEmpty() }
        val item = vm.state.value.comingSoonList.single()
        assertEquals("", TextUtils2.formatShortDate(item.date, vm.state.value.currentLanguage))
    }
}
