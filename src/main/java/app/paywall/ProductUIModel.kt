/*
 * Holds the display and purchase data for one paywall product as an immutable, serializable value;
 * callers must supply productType, packageType, storeProduct and productCode, while every other
 * field falls back to a default.
 */
package app.paywall

import com.revenuecat.purchases.models.StoreProduct
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serial name to a string that differs from this package, so moving or
 * renaming the class leaves the serial name unchanged.
 */
@Serializable
@SerialName("dev.shorten.ui.presentation.paywall.ProductUIModel")
data class ProductUIModel(
    val isWebProduct: Boolean = false,
    val productType: ProductType,
    val title: String? = null,
    val selected: Boolean = false,
    val coinCount: Int = 0,
    val promotionCount: Int = 0,
    val title2: String = "",
    val title3: String? = null,
    val discountPercentage: Int = 0,
    val accessEpisodeCount: Int = 0,
    val discountedPrice: String? = null,
    val packageType: String?,
    val price: String? = null,
    val subtitle: String? = null,
    val period: String? = null,
    val offerType: String? = null,
    val info: String? = null,
    val storeProduct: StoreProduct?,
    val productCode: String,
    val imageResource: Int? = null,
    val lottieResource: Int? = null,
    val ctaText: String? = null,
    val staticKeys: Map<String, String?>? = null,
    val appToWebUrl: String? = null,
)
