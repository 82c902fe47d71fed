/*
 * Builds ViewAllViewModel from a BackendRepository's repository, localization, store and utils. It
 * waits until the listed, searched and watched lists are all non-empty, then compares each list's
 * titles, in order, with the server's data.
 */
package app.obtabex

import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.model3.Series
import home.BackendRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J62: the rankings view-all loads its three tabs' lists (most listed, searched, watched) from the
// backend stand-in.
@RunWith(RobolectricTestRunner::class)
class ViewAllViewModelTest {
    /**
     * A new BackendRepository is made for each test instance and closed after each test.
     */
    private val ground = BackendRepository()

    @After
    fun stop() = ground.close()

    @Test
    fun rankingsListsLoad() {
        val repository = ground.repository
        val vm = ViewAllViewModel(
            ground.localization, ground.store, RequestDispatcher(repository, 29), SyncRepositoryTask(repository, 0),
            SyncRepositoryTask(repository, 1), RequestDispatcher(repository, 8), RequestDispatcher(repository, 9),
            RequestDispatcher(repository, 10), ground.utils
        )
        // A null list gives an empty list, and an element that is not a Series throws.
        fun titles(list: List<Any>?) = list.orEmpty().map { (it as Series).title }
        // If any one list stays null or empty, this waits until idleUntil gives up.
        ground.idleUntil { vm.uiState.value.run { listOf(listedList, searchedList, watchedList).all { !it.isNullOrEmpty() } } }
        assertEquals(listOf("Midnight Bride"), titles(vm.uiState.value.listedList))
        assertEquals(listOf("Code Red Ward"), titles(vm.uiState.value.searchedList))
        assertEquals(listOf("The Last Heir", "The Billionaire Next Door"), titles(vm.uiState.value.watchedList))
    }
}
