/*
 * Builds CategoriesViewModel over a fresh BackendRepository's store and a RequestDispatcher, waits
 * until its first categories list fills, then checks the category ids and their order.
 */
package categories

import app.billing.RequestDispatcher
import home.BackendRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J26: the categories row lists the stand-in's categories.
@RunWith(RobolectricTestRunner::class)
class CategoriesViewModelTest {
    /**
     * Each test instance gets its own repository, and the After method closes it.
     */
    private val ground = BackendRepository()

    @After
    fun stop() = ground.close()

    @Test
    fun categoriesRowListsTheCategories() {
        val vm = CategoriesViewModel(ground.store, RequestDispatcher(ground.repository, 19))
        ground.idleUntil { vm.state.value.categoriesListFirst.isNotEmpty() }
        assertEquals(listOf("romance", "revenge", "drama", "comedy", "fantasy"), vm.state.value.categoriesListFirst.map { it.id })
    }
}
