/*
 * Holds one membership offer as Gson reads it from the snake_case keys in SerializedName: display
 * texts, trial length, discount, ordering and selection flags, plus optional Zotlo pricing. Being
 * Serializable, it can be written with Java object serialization.
 */
package app.paywall3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only type, image name, CTA text, web URL and price info are nullable; each other field is
 * declared non-null, and testProductCode defaults to an empty string when built from Kotlin.
 */
data class MembershipProduct(
    @SerializedName("type") val type: String?,
    @SerializedName("offer_type") val offerType: String,
    @SerializedName("selected") val isSelected: Boolean,
    @SerializedName("order") val order: Long,
    @SerializedName("product_code") val productCode: String,
    @SerializedName("test_product_code") val testProductCode: String = "",
    @SerializedName("trial_days") val trialDays: Long,
    @SerializedName("title") val title: String,
    @SerializedName("title2") val title2: String,
    @SerializedName("title3") val title3: String,
    @SerializedName("promotion") val promotion: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("free_trial") val freeTrial: String,
    @SerializedName("discount_percentage") val discountPercentage: Int,
    @SerializedName("info") val info: String,
    @SerializedName("new_image_name") val imageName: String?,
    @SerializedName("lottie_name") val lottieName: String,
    @SerializedName("cta_text") val ctaText: String?,
    @SerializedName("app_to_web_url") val appToWebUrl: String?,
    @SerializedName("zotlo_price_info") val zotloPriceInfo: ZotloPriceInfo?
) : Serializable, FooterItem {
    /** Memberships carry no coin icon; their card draws none. */
    fun getCoinIcon(): Int? = null
}
