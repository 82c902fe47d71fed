/*
 * Runs the app-settings use case against a BackendRepository fixture and checks that processing
 * AppSettingsEvent loads the season list the backend serves.
 */
package app.season.ui

import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import home.BackendRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J34: the new-season row fetches the stand-in's new-season list and shows it.
@RunWith(RobolectricTestRunner::class)
class AppSettingsUseCaseTest {
    /**
     * One fixture per test instance; stop closes it after each test.
     */
    private val ground = BackendRepository()

    @After
    fun stop() = ground.close()

    @Test
    fun newSeasonRowShowsTheList() {
        val vm = AppSettingsUseCase(ground.utils, ground.localization, RequestDispatcher(ground.repository, 14),
            PaywallTimeStore(ground.cache, 0), SyncRepositoryTask(ground.repository, 4))
        vm.process(AppSettingsEvent)
        // Waits until the list is filled; the backend serves exactly one season, whose title is
        // asserted next.
        ground.idleUntil { vm.uiState.value.seasonList.isNotEmpty() }
        assertEquals(listOf("Midnight Bride"), vm.uiState.value.seasonList.map { it.title })
    }
}
