/*
 * Builds the product UI models for one paywall action. It reads the config from the controller and
 * takes the first ProductLists that ProductLoadTask emits over the products source. Packages,
 * store memberships and zotlo memberships are each sorted by order, mapped to ProductUIModel and
 * joined in that order. The result is a SuccessResult wrapping a PaywallResult, or an ErrorResult
 * when there is no product list, no config, or no packages and no memberships.
 */
package app.paywall3

import abbasi.android.filelogger.FileLogger
import app.model2.ApiResult
import app.model2.ErrorResult
import app.model2.SuccessResult
import app.paywall.ProductType
import app.paywall.ProductUIModel
import app.suggestions.ProductLoadTask
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dev.shorten.ui.paywal.Action
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class PaywallProductStorage(
    private val localization: AresXLocalization,
    private val payWallProductsSource: PayWallProductsSource,
    private val paywallController: PaywallController
) {
    companion object {
        private const val TAG = "PaywallProductStorage"
    }

    suspend operator fun invoke(paywallId: Action): ApiResult {
        FileLogger.i(TAG, "invoke: $paywallId")
        val config = paywallController.getPaywallConfig(paywallId.value)
        val products =
            flow<ProductLists> { ProductLoadTask(this, config, payWallProductsSource, null, 2).run() }.firstOrNull() ?: return ErrorResult()
        // zotloMemberships are not checked here, so a result holding only zotlo memberships is an
        // ErrorResult.
        if (config == null || (products.packages.isEmpty() && products.memberships.isEmpty())) return ErrorResult()
        // The same static keys are handed to every model built below.
        val currency = localization.getStaticKeysSync()
        // Packages become COIN models. Price is the store's formatted price, null without a store
        // product. imageResource is null unless coinIconPath parses as an Int.
        val packagesProducts = products.packages.sortedBy { it.templateProduct.order }.map { paywallProduct ->
            val product = paywallProduct.templateProduct
            ProductUIModel(
                productType = ProductType.COIN,
                title = product.title,
                selected = product.isSelected,
                coinCount = product.coinCount,
                promotionCount = product.promotionCount,
                title2 = product.title2,
                accessEpisodeCount = product.accessEpisodeCount,
                discountPercentage = product.discountPercentage,
                title3 = product.title3,
                price = paywallProduct.storeProduct?.price?.formatted,
                storeProduct = paywallProduct.storeProduct,
                productCode = product.productCode,
                imageResource = product.coinIconPath.toIntOrNull(),
                ctaText = product.ctaText,
                staticKeys = currency,
                packageType = "coin"
            )
        }
        // A type of "offer" gives OFFER and any other type gives MEMBER_SHIP; the type also fills
        // period and packageType.
        val membershipProducts = products.memberships.sortedBy { it.templateProduct.order }.map { paywallProduct ->
            val product = paywallProduct.templateProduct
            ProductUIModel(
                productType = if (product.type == "offer") ProductType.OFFER else ProductType.MEMBER_SHIP,
                title = product.title,
                selected = product.isSelected,
                info = product.info,
                title2 = product.title2,
                title3 = product.title3,
                ctaText = product.ctaText,
                discountPercentage = product.discountPercentage,
                subtitle = product.subtitle,
                period = product.type,
                packageType = product.type,
                price = paywallProduct.storeProduct?.price?.formatted,
                storeProduct = paywallProduct.storeProduct,
                productCode = product.productCode,
                imageResource = product.getCoinIcon(),
                staticKeys = currency,
            )
        }

        // Zotlo memberships take their price from zotloPriceInfo rather than the store, and also
        // carry appToWebUrl.
        val zotloMembershipProducts = products.zotloMemberships.sortedBy { it.templateProduct.order }.map { paywallProduct ->
            val product = paywallProduct.templateProduct
            ProductUIModel(
                productType = if (product.type == "offer") ProductType.OFFER else ProductType.MEMBER_SHIP,
                title = product.title,
                selected = product.isSelected,
                info = product.info,
                title2 = product.title2,
                title3 = product.title3,
                ctaText = product.ctaText,
                discountPercentage = product.discountPercentage,
                subtitle = product.subtitle,
                period = product.type,
                packageType = product.type,
                price = product.zotloPriceInfo?.price,
                storeProduct = paywallProduct.storeProduct,
                productCode = product.productCode,
                imageResource = product.getCoinIcon(),
                staticKeys = currency,
                appToWebUrl = product.appToWebUrl
            )
        }
        // For example, two packages, one membership and one zotlo membership give four models,
        // with the packages first.
        val list = (packagesProducts + membershipProducts + zotloMembershipProducts) as ArrayList<ProductUIModel>
        FileLogger.i(TAG, "getAndStore: ${list.size}")
        return SuccessResult(
            PaywallResult(
                config = config,
                productUIModels = list
            ),
            null
        )
    }

    /** The Bonus page paywall's product whose product code is [name], or null. */
    suspend fun getDefaultByName(name: String): ProductUIModel? =
        ((invoke(Action.BONUS_PAGE) as? SuccessResult)?.value as? PaywallResult)?.productUIModels?.firstOrNull { it.productCode == name }
}
