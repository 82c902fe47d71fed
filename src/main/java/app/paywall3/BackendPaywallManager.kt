package app.paywall3

import abbasi.android.filelogger.FileLogger
import android.content.Context
import com.revenuecat.purchases.Purchases
import com.teldetro.aresx.core.helper.AresXUtils
import app.download2.BackendPaywallRepository
import app.model.BackendPaywall
import app.model.BackendPaywallType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Manages paywall configurations loaded from the backend.
 */
class BackendPaywallManager(
    private val repository: BackendPaywallRepository
) {
    
    private val scope = CoroutineScope(Dispatchers.IO)
    
    
    // Loading state
    private val _isLoading = MutableStateFlow(false)
    /**
     * Read-only view, since only this class can write _isLoading.
     */
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _isInitialized = MutableStateFlow(false)
    /** Up once the backend's paywalls have been loaded. */
    val isInitialized: StateFlow<Boolean> = _isInitialized
    
    
    /**
     * Keyed by flow. loadPaywallConfigs replaces the whole map each time and never edits it in
     * place.
     */
    private var paywallConfigs: Map<String, PayWallConfigValue> = emptyMap()

    private var backendPaywallData: Map<String, BackendPaywallData> = emptyMap()

    private var backendProducts: List<String> = emptyList()

    /**
     * Load paywall configurations from backend response.
     */
    fun loadPaywallConfigs(paywalls: List<BackendPaywallType>) {
        // associate keeps the last paywall for a repeated flow, so duplicates replace earlier
        // entries.
        paywallConfigs = paywalls.associate { paywall ->
            paywall.flow to PayWallConfigValue(
                isOpen = paywall.isOpen,
                first = with(BackendPaywallRepository) { paywall.toPayWallConfig() },
                next = with(BackendPaywallRepository) { paywall.toPayWallConfig() }
            )
        }
        
        // Built from the same list with the same keys, so it matches paywallConfigs entry for
        // entry.
        backendPaywallData = paywalls.associate { paywall ->
            paywall.flow to BackendPaywallData(
                title1 = paywall.title1,
                title2 = paywall.title2,
                title3 = paywall.title3,
                imageUrl = paywall.imageUrl,
                template = paywall.template,
                name = paywall.name,
                flow = paywall.flow,
                isOpen = paywall.isOpen,
                showOfferDelay = paywall.showOfferDelay,
                closeButtonDelay = paywall.closeButtonDelay,
                customParameters = paywall.customParameters
            )
        }
        
        // Counts distinct flows, which can be fewer than the paywalls passed in.
        FileLogger.i("BackendPaywallManager", "Loaded ${paywallConfigs.size} paywall configs from backend")
    }
    
    /**
     * Load products from backend response.
     */
    fun loadBackendProducts(backendPaywall: BackendPaywall) {
        // Each product code is used as both id and productId.
        val googleProducts = backendPaywall.productsCodes.map { productId ->
            GoogleProduct(productId = productId, basePlanId = productId)
        }
        val consumableProducts = backendPaywall.consumableProductsCodes
        
        // When flattened below, consumable codes come first and stay unchanged. Subscription codes
        // are cut at the first colon, so "a:b" becomes "a", and codes without a colon pass through
        // whole.
        val storeProducts = GoogleStoreProducts(
            products = googleProducts,
            consumable = consumableProducts,
            packages = emptyMap()
        )
        
        // Flatten all product IDs
        backendProducts = storeProducts.consumable + storeProducts.products.map { it.productId.substringBefore(":") }.toList()
        
        FileLogger.i("BackendPaywallManager", "Loaded ${backendProducts.size} products from backend")
    }
    

    
    /**
     * Get paywall config by flow/name.
     */
    fun getPaywallConfig(key: String): PayWallConfigValue? {
        // Null for an unknown flow or before loadPaywallConfigs has run.
        val config = paywallConfigs[key]
        FileLogger.i("BackendPaywallManager", "getPaywallConfig for key '$key': $config")
        return config
    }
    
    
    /** The memberships of every paywall, each product once. */
    val memberships: List<MembershipProduct>
        get() = paywallConfigs.values.flatMap { it.first.membershipProducts + it.first.zotloMembershipProducts.orEmpty() }
            .distinctBy { it.productCode }

    /** The coin packages of every paywall, each product once. */
    val packages: List<PackageProduct>
        get() = paywallConfigs.values.flatMap { it.first.consumableProducts }.distinctBy { it.productCode }

    fun getBackendPaywallData(key: String): BackendPaywallData? = backendPaywallData[key]

    /**
     * Fetches the paywalls and product codes from the backend. The loading flag is up while it
     * runs, so the products are built again when it drops.
     */
    fun refresh() {
            scope.launch(Dispatchers.IO) {
                _isLoading.value = true
                repository.fetchPaywall().onSuccess {
                    loadPaywallConfigs(it.paywallTypes)
                    loadBackendProducts(it)
                }
                _isLoading.value = false
            }
    }

    /**
     * Configures the store SDK for this device's user, then loads the backend's paywalls; the
     * flag stays down when the backend can't be reached, so a later call tries again.
     */
    suspend fun initialize(aresXUtils: AresXUtils, context: Context) {
        if (!Purchases.isConfigured) {
            // The configurer logs a failure; the paywalls still load.
            @Suppress("UNCHECKED_CAST")
            runCatching { (RevenueCatConfigurer(context, aresXUtils.readDeviceUDID(), null) as suspend (Any?) -> Any?).invoke(scope) }
        }
        _isLoading.value = true
        repository.fetchPaywall().onSuccess {
            loadPaywallConfigs(it.paywallTypes)
            loadBackendProducts(it)
            _isInitialized.value = true
        }
        _isLoading.value = false
    }
}
