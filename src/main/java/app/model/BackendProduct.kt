/*
 * Holds one product as Gson parses it from JSON, with each SerializedName key mapping a snake_case
 * field and zotlo_price_info parsed as a nested object.
 */
package app.model

import app.paywall3.ZotloPriceInfo
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing key leaves order at 0, selected false and
 * productCode null despite its non-null type.
 */
data class BackendProduct(
    @SerializedName("type")
    val type: String?,
    @SerializedName("selected")
    val selected: Boolean,
    @SerializedName("cta_text")
    val ctaText: String?,
    @SerializedName("order")
    val order: Int,
    @SerializedName("product_code")
    val productCode: String,
    @SerializedName("title1")
    val title1: String?,
    @SerializedName("title2")
    val title2: String?,
    @SerializedName("title3")
    val title3: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("promotion")
    val promotion: String?,
    @SerializedName("info")
    val info: String?,
    @SerializedName("image_name")
    val imageName: String?,
    @SerializedName("zotlo_price_info")
    val zotloPriceInfo: ZotloPriceInfo?,
    @SerializedName("app_to_web_url")
    val appToWebUrl: String?
)
