package app.flow

import app.paywall3.MembershipProduct
import app.paywall3.PackageProduct
import app.paywall3.PayWallConfig
import app.paywall3.PayWallProduct
import app.paywall3.PayWallProductsSource
import app.paywall3.ProductLists
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The products of one paywall: each [ProductLists] the source emits, cut down to the memberships,
 * web memberships and coin packages that [config] lists, each with the config's own entry (its
 * order and selection) and the store product the source matched. The source's failure value (an
 * empty list) is no [ProductLists]: the cast throws, so a caller waiting for the first value fails
 * at once instead of waiting on the replayed failure for good.
 */
class ProductsFlow(
    private val upstream: Flow<Any>,
    private val productsSource: PayWallProductsSource,
    private val config: PayWallConfig
) : Flow<ProductLists> {
    override suspend fun collect(collector: FlowCollector<ProductLists>) {
        upstream.collect { value -> collector.emit(forConfig(value as ProductLists)) }
    }

    private fun forConfig(all: ProductLists): ProductLists {
        val memberships = config.membershipProducts.mapNotNull { entry ->
            all.memberships.firstOrNull { it.templateProduct.matches(entry) }?.let { PayWallProduct(it.storeProduct, entry) }
        }.sortedBy { it.templateProduct.order }
        val zotloMemberships = config.zotloMembershipProducts.orEmpty().mapNotNull { entry ->
            all.zotloMemberships.firstOrNull { it.templateProduct.matches(entry) }?.let { PayWallProduct(it.storeProduct, entry) }
        }.sortedBy { it.templateProduct.order }
        val packages = config.consumableProducts.mapNotNull { entry ->
            all.packages.firstOrNull { it.templateProduct.matches(entry) }?.let { PayWallProduct(it.storeProduct, entry) }
        }.sortedBy { it.templateProduct.order }
        return ProductLists(
            memberships = productsSource.markFirstTemplate(ArrayList(memberships)),
            zotloMemberships = zotloMemberships,
            packages = ArrayList(packages)
        )
    }

    // Debug builds give the source's entries the test product code.
    private fun MembershipProduct.matches(entry: MembershipProduct) =
        productCode == entry.productCode || productCode == entry.testProductCode

    private fun PackageProduct.matches(entry: PackageProduct) =
        productCode == entry.productCode || productCode == entry.testProductCode
}
