/*
 * Builds a DubbedViewModel whose dispatchers, time stores and DubbingLanguageRepository all sit
 * over one BackendRepository. It waits for the language list, then selects the last language and
 * waits for the dubbed list.
 */
package app.dubbed

import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import home.BackendRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J33: the dubbed row offers the stand-in's dubbing languages; picking one shows the series dubbed in it.
@RunWith(RobolectricTestRunner::class)
class DubbedViewModelTest {
    private val ground = BackendRepository()

    @After
    fun stop() = ground.close()

    @Test
    fun pickingALanguageShowsItsSeries() {
        val vm = DubbedViewModel(ground.localization, PaywallTimeStore(ground.cache, 0), RequestDispatcher(ground.repository, 4),
            RequestDispatcher(ground.repository, 23), PaywallTimeStore(ground.cache, 2), RequestDispatcher(ground.repository, 22),
            DubbingLanguageRepository(ground.cache, ground.repository, RequestDispatcher(ground.repository, 4), RequestDispatcher(ground.repository, 15)),
            ground.utils)
        // Reads the backing _state directly; the wait ends as soon as any language has arrived,
        // and the next line checks all three.
        ground.idleUntil { vm._state.value.availableLanguages.isNotEmpty() }
        assertEquals(listOf("English", "Español", "Deutsch"), vm._state.value.availableLanguages.map { it.name })
        // Picks Deutsch, the last of the three languages asserted above, so the expected list
        // holds only the series dubbed in it.
        vm.process(SelectLanguage(vm._state.value.availableLanguages.last()))
        ground.idleUntil { vm._state.value.dubbedList.isNotEmpty() }
        assertEquals(listOf("Code Red Ward"), vm._state.value.dubbedList.map { it.title })
    }
}
