/*
 * Turns backend paywall data into paired product lists and publishes them. The init block starts
 * one coroutine that collects the backend manager's isLoading flow. Each time isLoading is false,
 * it reads memberships and packages, fetches their SKUs from RevenueCat in one call, and pairs
 * each backend item with the store product whose id equals its productCode. The ProductLists is
 * emitted into a replay-one shared flow, so readers of productsFlow or productsState get the
 * latest result at once.
 */
package app.paywall3

import abbasi.android.filelogger.FileLogger
import android.annotation.SuppressLint
import android.content.Context
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class PayWallProductsSource(
    val backendPaywallManager: BackendPaywallManager,
    val appContext: Context,
) {
    /**
     * SupervisorJob keeps a failed load from cancelling the scope, so startLoading can still
     * launch again; work runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Typed Any because it carries either a ProductLists or, after a failure, an empty list, so
     * readers must handle both.
     */
    private val productsChannel = MutableSharedFlow<Any>(replay = 1)
    val productsFlow = productsChannel.asSharedFlow()
    /** The same products, under the name the product lookups read. */
    val productsState get() = productsFlow
    /**
     * Holds the running load so startLoading can tell whether one is still active.
     */
    private var loadJob: Job? = null
    init {
        startLoading()
    }
    /**
     * Returns an empty list for no SKUs or any failure, so memberships without zotloPriceInfo are
     * then all dropped; cancellation is rethrown so collectLatest can stop this fetch when a newer
     * loading state arrives.
     */
    private suspend fun fetchProducts(skus: List<String>): List<StoreProduct> {
            try {
                if (skus.isEmpty()) {
                    FileLogger.w(TAG,"No SKUs provided for product loading")
                    return emptyList()
                }
                return SubscriptionProductsLoader.fetchSubscriptionProducts(skus)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FileLogger.e(TAG, "Failed to fetch products from RevenueCat for SKUs: $skus", e)
                return emptyList()
            }
    }
    /**
     * A membership with no zotloPriceInfo and no store product of the same id gives null and is
     * dropped by mapNotNull; with zotloPriceInfo it is kept with a null storeProduct.
     */
    private fun matchProduct(
        backendProduct: MembershipProduct,
        storeProducts: List<StoreProduct>
    ): PayWallProduct<MembershipProduct>? {
        val storeProduct = storeProducts.firstOrNull { it.id == backendProduct.productCode }

        // If zotloPriceInfo exists, we can still proceed even without a store product
        // Otherwise, we need a matching store product
        if (backendProduct.zotloPriceInfo == null && storeProduct == null) {
            FileLogger.w(TAG, "Store product not found for SKU: ${backendProduct.productCode}")
            return null
        }

        return PayWallProduct(
            storeProduct = storeProduct,
            templateProduct = backendProduct
        )
    }

    /**
     * If any item is already selected, the list comes back as given; otherwise a copy is returned
     * with the first template set to isSelected, so [A, B] becomes [A selected, B]. An empty list
     * stays empty.
     */
    fun markFirstTemplate(productUIModels: ArrayList<PayWallProduct<MembershipProduct>>): List<PayWallProduct<MembershipProduct>>{
       if(productUIModels.isNotEmpty()){
           productUIModels.forEach {
               if (it.templateProduct.isSelected){
                 return productUIModels
               }
           }
       }
        return productUIModels.toMutableList().apply {
            if (isNotEmpty()) {
                this[0] = this[0].copy(templateProduct = this[0].templateProduct.copy(isSelected = true))
            }
        }
    }

    fun startLoading() {
        // A call while the job is still active returns at once, so only one collector runs.
        if (loadJob != null && loadJob?.isActive == true) return
        loadJob = scope.launch {
            try {
                FileLogger.i(TAG, "Starting product loading process")

                delay(0)
                // Each false value rebuilds and emits a fresh result; true values are only logged.
                // A load that starts while products are still being fetched cancels that build, so
                // its false is seen and the newer paywalls are built.
                backendPaywallManager.isLoading.collectLatest { loading ->
                    FileLogger.i(TAG, "Backend loading state changed: $loading")

                    if (!loading) {
                        // Debug builds swap in testProductCode before matching; zotlo-priced items
                        // are left out here and handled below with their own productCode.
                        val memberships = backendPaywallManager.memberships.map {
                            it.copy(productCode = if(BuildConfig.DEBUG) it.testProductCode else  it.productCode)
                        }.filter { it.zotloPriceInfo == null }
                        val zotloMemberships = backendPaywallManager.memberships.filter { it.zotloPriceInfo != null }
                        val backendPackages = backendPaywallManager.packages.map {
                            it.copy(productCode = if(BuildConfig.DEBUG) it.testProductCode else  it.productCode)
                        }

                        FileLogger.i(TAG, "Backend loaded: " +
                                "memberships=${memberships.size} " +
                                "packages=${backendPackages.size}")

                        // Collect all SKUs from all categories
                        val allSkus = buildList {
                            // Only store-priced memberships and packages add SKUs; zotlo
                            // memberships are matched against the same store list.
                            addAll(memberships.map{it.productCode})
                            addAll(backendPackages.map { it.productCode })
                        }
                        FileLogger.i(TAG, "Collected SKUs: $allSkus")

                        // Fetch all products at once from RevenueCat
                        val storeProducts = fetchProducts(allSkus)

                        // Match backend products with store products
                        val paywallProducts = ProductLists(
                            memberships = markFirstTemplate(ArrayList<PayWallProduct<MembershipProduct>>().apply {
                                addAll(memberships.mapNotNull { backendProduct ->
                                    matchProduct(backendProduct, storeProducts)
                                }.sortedBy { it.templateProduct.order })
                            }),
                            zotloMemberships = zotloMemberships.mapNotNull { backendProduct ->
                                matchProduct(backendProduct, storeProducts)
                            }.sortedBy { it.templateProduct.order },
                            packages = ArrayList<PayWallProduct<PackageProduct>>().apply {
                                // Packages are kept even without a matching store product, with
                                // storeProduct left null.
                                addAll(backendPackages.map { backendProduct ->
                                    PayWallProduct(
                                        storeProduct = storeProducts.firstOrNull { it.id == backendProduct.productCode },
                                        templateProduct = backendProduct
                                    )
                                }.sortedBy { it.templateProduct.order })
                            }
                        )

                        FileLogger.i(TAG, "Final product loading result: $paywallProducts")
                        productsChannel.emit(paywallProducts)
                    }
                }
            } catch (e: Exception) {
                FileLogger.e(TAG, "Failed to load products", e)
                // Any exception escaping the collection ends this load, and readers receive an
                // empty list in place of a ProductLists.
                productsChannel.emit(emptyList<Any>())
            }
        }
    }

    companion object {
        private const val TAG = "PayWallProductsSource"
    }
}
