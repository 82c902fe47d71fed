package app.paywall3

import home.BackendRepository
import app.download2.BackendPaywallRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J84: the backend's paywalls are loaded by flow with their memberships and coin packs; the first
// config is picked for a placement and each show is counted.
@RunWith(RobolectricTestRunner::class)
class BackendPaywallManagerTest : BackendRepository("viewer") {
    @Test
    fun loadsPaywallsAndCountsShows() = runBlocking {
        val manager = BackendPaywallManager(BackendPaywallRepository(service))
        manager.refresh()
        withTimeout(10_000) { while (manager.getPaywallConfig("store") == null) Thread.sleep(20) }

        val controller = PaywallController(manager, store)
        val config = controller.getPaywallConfig("store")!!
        assertEquals(listOf("shorten.weekly", "shorten.yearly"), config.membershipProducts.map { it.productCode })
        assertEquals(listOf(100, 300), config.consumableProducts.map { it.coinCount })
        assertEquals("store", config.action)

        controller.recordPaywallShown("store")
        assertEquals(1, controller.getPurchaseCount("store"))
    }
}
