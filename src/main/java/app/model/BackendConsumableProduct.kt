/*
 * Gson maps each snake_case JSON key onto a camelCase property to build one purchasable coin
 * bundle, as listed in a paywall type's consumable_products.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses Kotlin null checks, so fields such as productCode or title1 can still hold null if
 * their key is missing.
 */
data class BackendConsumableProduct(
    @SerializedName("order")
    val order: Int,
    @SerializedName("coin_count")
    val coinCount: Int,
    @SerializedName("promotion_count")
    val promotionCount: Int,
    @SerializedName("product_code")
    val productCode: String,
    @SerializedName("promotion")
    val promotion: String?,
    @SerializedName("title1")
    val title1: String,
    @SerializedName("title2")
    val title2: String?,
    @SerializedName("title3")
    val title3: String?,
    @SerializedName("cta_text")
    val ctaText: String,
    @SerializedName("image_name")
    val imageName: String?,
    @SerializedName("discount_percentage")
    val discountPercentage: Int?
)
