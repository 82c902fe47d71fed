package app.paywall3

import home.BackendRepository
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.download2.BackendPaywallRepository
import app.model2.SuccessResult
import dev.shorten.ui.paywal.Action
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J85: once the backend's paywalls are in, the store products are built from its codes; the store
// answers nothing here, so the coin packs are listed without a store price and memberships, which
// need the store's product, are left out.
@RunWith(RobolectricTestRunner::class)
class PayWallProductsSourceTest : BackendRepository("viewer") {
    // The source is built once the backend's paywalls are in: it rebuilds its lists each time the
    // loading flag drops, and a flag that rises and drops while it is still busy is seen only once.
    private fun loaded(manager: BackendPaywallManager): BackendPaywallManager {
        manager.refresh()
        repeat(600) { if (manager.packages.isNotEmpty() && !manager.isLoading.value) return manager; Thread.sleep(50) }
        return manager
    }

    @Test
    fun listsTheBackendsCoinPacks() = runBlocking {
        val manager = loaded(BackendPaywallManager(BackendPaywallRepository(service)))
        val source = PayWallProductsSource(manager, ApplicationProvider.getApplicationContext<Context>())

        val lists = withTimeout(30_000) {
            source.productsFlow.filterIsInstance<ProductLists>().first { it.packages.isNotEmpty() }
        }
        assertEquals(listOf("shorten.coins.100", "bonus_mirror", "shorten.coins.300"), lists.packages.map { it.templateProduct.productCode })
        assertEquals(listOf(100, 200, 300), lists.packages.map { it.templateProduct.coinCount })
        assertNull(lists.packages.first().storeProduct)
        assertTrue(lists.memberships.isEmpty())
    }

    // J85: the coin store asks for its paywall by action; the backend's config for that flow comes
    // back with its coin packs as the store's product rows.
    @Test
    fun theCoinStoresPaywallListsItsCoinPacks() = runBlocking {
        val manager = loaded(BackendPaywallManager(BackendPaywallRepository(service)))
        val source = PayWallProductsSource(manager, context)
        val storage = PaywallProductStorage(localization, source, PaywallController(manager, store))
        withTimeout(30_000) { source.productsFlow.filterIsInstance<ProductLists>().first { it.packages.isNotEmpty() } }

        val result = withTimeout(30_000) { storage(Action.STORE_SCREEN) }
        val paywall = (result as SuccessResult).value as PaywallResult
        assertEquals("coin_store", paywall.config.action)
        assertEquals(listOf("shorten.coins.100", "shorten.coins.300"), paywall.productUIModels.filter { it.packageType == "coin" }.map { it.productCode })
    }
}
