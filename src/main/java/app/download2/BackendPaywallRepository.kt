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
            // Fields with no backend counterpart get fixed defaults: empty strings and 0 days.
            // A null info becomes "" as well.
            return MembershipProduct(
                type = type,
                offerType = "",
                isSelected = selected,
                order = order.toLong(),
                productCode = productCode,
                trialDays = 0L,
                title = (title ?: title1).toString(),
                title2 = title2.toString(),
                title3 = title3.toString(),
                promotion = promotion ?: "",
                subtitle = subtitle ?: "",
                freeTrial = "",
                discountPercentage = 0,
                info = info ?: "",
                imageName = imageName,
                lottieName = "",
                ctaText = ctaText,
                appToWebUrl = appToWebUrl,
                zotloPriceInfo = zotloPriceInfo
            )
        }

        /**
         * Maps BackendPaywallType to PayWallConfig.
         */
        fun BackendPaywallType.toPayWallConfig(): PayWallConfig {
            // packages and custom images are always empty.
            // zotloProducts stays null when the backend omits it, while the membership and
            // consumable lists are mapped as they are.
            return PayWallConfig(
                name = name,
                template = template,
                flow = flow,
                isOpen = isOpen,
                showOfferDelay = showOfferDelay,
                closeButtonDelay = closeButtonDelay,
                membershipProducts = products.map { it.toMembershipProduct() },
                zotloMembershipProducts = zotloProducts?.map { it.toMembershipProduct() },
                packages = mutableMapOf(),
                consumableProducts = consumableProducts.map {
                    // A missing discountPercentage becomes 0.
                    PackageProduct(
                        order = it.order.toLong(),
                        coinCount = it.coinCount,
                        promotionCount = it.promotionCount,
                        title2 = it.title2 ?: "",
                        productCode = it.productCode,
                        promotion = it.promotion ?: "",
                        title3 = it.title3 ?: "",
                        ctaText = it.ctaText,
                        title = it.title1,
                        discountPercentage = it.discountPercentage ?: 0
                    )
                },
                action = null,
                imageUrl = imageUrl,
                custom = emptyList(),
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
            val data = response.data
            if (data != null) {
                FileLogger.i("BackendPaywallRepository", "Successfully fetched ${data.paywallTypes.size} paywall configs from backend")
                Result.success(data)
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
