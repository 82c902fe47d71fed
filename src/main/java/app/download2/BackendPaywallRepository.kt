package app.download2

import abbasi.android.filelogger.FileLogger
import dev.shorten.data.source.remote.ShortenService
import app.paywall3.MembershipProduct
import app.paywall3.PackageProduct
import app.paywall3.PayWallConfig
import app.model.BackendPaywall
import app.model.BackendPaywallType
import app.model.BackendProduct

/**
 * Repository for fetching paywall configuration from backend.
 */
class BackendPaywallRepository(
    private val shortenService: ShortenService
) {

    companion object {
        /**
         * Maps BackendProduct to MembershipProduct.
         */
        private fun BackendProduct.toMembershipProduct(): MembershipProduct {
            // Fields with no backend counterpart get fixed defaults: empty strings, 0 days and
            // productId 0L. A null info becomes "" as well.
            return MembershipProduct(
                promotion = promotion,
                promotionalText = "",
                selected = selected,
                order = order,
                productCode = productCode,
                productId = 0L,
                title1 = title1.toString(),
                title2 = title2.toString(),
                title3 = title3.toString(),
                title4 = "",
                priceText = "",
                unitPriceText = "",
                daysCount = 0,
                info = info ?: "",
                imageName = imageName,
                imageUrl = "",
                ctaText = ctaText,
                type = type,
                zotloPriceInfo = zotloPriceInfo
            )
        }

        /**
         * Maps BackendPaywallType to PayWallConfig.
         */
        fun BackendPaywallType.toPayWallConfig(): PayWallConfig {
            // regionalOverrides and features are always empty, and title repeats name.
            // zotloProducts stays null when the backend omits it, while the membership and
            // consumable lists are mapped as they are.
            return PayWallConfig(
                paywallId = paywallId,
                template = template,
                name = name,
                isOpen = isOpen,
                showOfferDelay = showOfferDelay,
                closeButtonDelay = closeButtonDelay,
                membershipProducts = membershipProducts.map { it.toMembershipProduct() },
                zotloProducts = zotloProducts?.map { it.toMembershipProduct() },
                regionalOverrides = emptyMap(),
                consumableProducts = consumableProducts.map {
                    // A missing price or type becomes "". A missing discountPercentage becomes 0,
                    // and that percentage is carried in discountQuantity.
                    PackageProduct(
                        order = it.order,
                        coinCount = it.coinCount,
                        promotionCount = it.promotionCount,
                        price = it.price ?: "",
                        productCode = it.productCode,
                        type = it.type ?: "",
                        title = it.title,
                        imageName = it.imageName,
                        discountQuantity = it.discountPercentage ?: 0
                    )
                },
                title = name,
                subtitle = subtitle,
                features = emptyList(),
                customParameters = customParameters
            )
        }
    }

    /**
     * Fetches paywall configuration from backend.
     */
    suspend fun fetchPaywall(): Result<BackendPaywall> {
        // Any thrown Exception, such as a network or parsing error, is returned as Result.failure,
        // so callers only ever receive a Result.
        return try {
            FileLogger.i("BackendPaywallRepository", "Fetching paywall config from backend")
            val response = shortenService.getPaywall()

            // A response without data counts as failure even when no exception was thrown. The
            // meta code appears as "null" when meta is absent.
            if (response.data != null) {
                FileLogger.i("BackendPaywallRepository", "Successfully fetched ${response.data.paywallTypes.size} paywall configs from backend")
                Result.success(response.data)
            } else {
                FileLogger.e("BackendPaywallRepository", "Failed to fetch paywall config: ${response.meta?.code}")
                Result.failure(Exception("Failed to fetch paywall config: ${response.meta?.code}"))
            }
        } catch (e: Exception) {
            FileLogger.e("BackendPaywallRepository", "Error fetching paywall config from backend", e)
            Result.failure(e)
        }
    }
}
