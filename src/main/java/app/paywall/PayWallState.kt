/*
 * Holds the whole paywall screen state as one immutable value, which callers change by copying. A
 * secondary constructor builds the starting state from a config map. Computed properties expose
 * the same fields under other names. Filter methods split `products` into coin products, store
 * memberships and web memberships. Purchase-mode-dependent values are delegated to
 * `PurchaseStateGetter`.
 */
package app.paywall

import app.model.BackendCustomParameter
import app.model3.SeriesDetail
import app.paywall2.PurchaseStateGetter

data class PayWallState(
    val isUserPremium: Boolean,
    val useWebPackages: Boolean,
    val payWallLocalization: PayWallLocalization,
    val storeLocalization: StoreLocalization,
    val staticKeys: Map<String, String>,
    val balance: Int,
    val seriesDetail: SeriesDetail?,
    val products: List<ProductUIModel>,
    val isLoading: Boolean,
    val offerShowed: Boolean,
    val timerDuration: Long?,
    val closeButtonDelay: Long,
    val customParameters: List<BackendCustomParameter>?,
    val isCloseButtonVisible: Boolean,
    val cdnUrl: String?,
    val paywallTitle1: String?,
    val paywallTitle2: String?,
    val paywallTitle3: String?,
    val paywallImageUrl: String?,
    val paywallTemplate: String?,
    val paywallFlow: String?,
    val paywallIsOpen: Boolean,
    val paywallShowOfferDelay: Long,
    val selectedProductId: String?,
    val isLoadingButtonVisible: Boolean = false,
    val isFullScreenLoading: Boolean = false,
    val isTimerVisible: Boolean = false,
    val isProcessing: Boolean = false,
    val selected: Boolean = false,
) {
    /**
     * The config map becomes `staticKeys` and feeds both localizations. Every other field starts
     * empty, false, zero or null, and the trailing flags keep their false defaults.
     */
    constructor(config: Map<String, String>) : this(
        isUserPremium = false,
        useWebPackages = false,
        payWallLocalization = PayWallLocalization(config),
        staticKeys = config,
        storeLocalization = StoreLocalization(config),
        balance = 0,
        seriesDetail = null,
        products = emptyList(),
        isLoading = false,
        offerShowed = false,
        timerDuration = null,
        closeButtonDelay = 0L,
        customParameters = null,
        isCloseButtonVisible = false,
        cdnUrl = null,
        paywallTitle1 = null,
        paywallTitle2 = null,
        paywallTitle3 = null,
        paywallImageUrl = null,
        paywallTemplate = null,
        paywallFlow = null,
        paywallIsOpen = false,
        paywallShowOfferDelay = 0L,
        selectedProductId = null,
    )

    // The screens read these fields under other names.
    val loading get() = isLoading
    /**
     * Both this and `isZotloSelected` return `useWebPackages`, so they always agree.
     */
    val isWebPurchase get() = useWebPackages
    val isZotloSelected get() = useWebPackages
    val contents get() = staticKeys
    val packages get() = products
    val selectedPackage get() = selectedProductId
    /**
     * Returns the web memberships and builds a new list on each read.
     */
    val zotloProducts get() = getOwnedMemberships()
    val backendCustomParameters get() = customParameters
    val showCloseButton get() = isCloseButtonVisible
    val coinBalance get() = balance
    val imageBaseUrl get() = cdnUrl
    val paywallImageBaseUrl get() = cdnUrl
    /**
     * Without the JvmName, this getter would compile to `getAvailableMemberships`, which clashes
     * with the function of that name on the JVM.
     */
    @get:JvmName("availableMembershipList")
    val availableMemberships get() = getAvailableMemberships()
    /**
     * Renamed for the same reason: the default getter name would clash with `getCoinProducts()`.
     */
    @get:JvmName("coinProductList")
    val coinProducts get() = getCoinProducts()
    fun coinProducts() = getCoinProducts()

    /** The memberships of the current purchase mode (store or web). */
    @Suppress("UNCHECKED_CAST")
    fun displayedPackages(): List<ProductUIModel> = PurchaseStateGetter(this, 0).invoke() as List<ProductUIModel>

    /** The selected membership's button text, or the continue text when nothing is selected. */
    fun purchaseButtonText(): String = PurchaseStateGetter(this, 3).invoke() as String

    /**
     * Keeps the COIN products in their original order. The result is a fresh list, and it is empty
     * when `products` is empty.
     */
    fun getCoinProducts(): ArrayList<ProductUIModel> {
        val products = ArrayList<ProductUIModel>()
        this.products.forEach {
            if (it.productType == ProductType.COIN) {
                products.add(it)
            }
        }
        return products
    }

    fun getAvailableMemberships(): ArrayList<ProductUIModel> {
        val products = ArrayList<ProductUIModel>()
        this.products.forEach {
            // Memberships are split on `isWebProduct`: false lands here and true in
            // `getOwnedMemberships`. For example, [coin A, membership B with false, membership C
            // with true] yields coins [A], available [B] and owned [C]. A membership matching
            // neither comparison appears in neither list.
            if (it.productType == ProductType.MEMBER_SHIP && it.isWebProduct == false) {
                products.add(it)
            }
        }
        return products
    }

    fun getOwnedMemberships(): ArrayList<ProductUIModel> {
        val products = ArrayList<ProductUIModel>()
        this.products.forEach {
            if (it.productType == ProductType.MEMBER_SHIP && it.isWebProduct == true) {
                products.add(it)
            }
        }
        return products
    }
}
