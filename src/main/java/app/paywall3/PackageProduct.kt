/*
 * Holds one purchasable coin package as read from JSON through Gson's serialized names, and is
 * usable both as a Serializable value and as a ProductItem.
 */
package app.paywall3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin defaults such as the "consumable" type apply only when this constructor is called from
 * code. Several parameters have no default, so there is no no-arg constructor, and Gson can then
 * leave absent fields null, zero or false, even for non-null types.
 */
data class PackageProduct(
  @SerializedName("order") val order: Long,
  @SerializedName("coin_count") val coinCount: Int,
  @SerializedName("selected") val isSelected: Boolean = false,
  @SerializedName("promotion_count") val promotionCount: Int,
  @SerializedName("title2") val title2: String,
  @SerializedName("product_code") val productCode: String,
    @SerializedName("test_product_code") val testProductCode: String = "",
  @SerializedName("without_discount_product") val withoutDiscountProduct: String = "",
  @SerializedName("promotion") val promotion: String = "",
  @SerializedName("title3") val title3: String,
  @SerializedName("cta_text") val ctaText: String?,
  @SerializedName("title_promotion") val titlePromotion: String = "",
  @SerializedName("title") val title: String,
  @SerializedName("new_coin_icon_path") val coinIconPath: String = "",
  @SerializedName("access_episode_count") val accessEpisodeCount: Int = 0,
  @SerializedName("discount_percentage") val discountPercentage: Int,
  @SerializedName("type") val packageType: String? = "consumable",
) : Serializable, ProductItem
