/*
 * Holds one paywall setup read from JSON with Gson, each property bound to a snake_case key
 * through @SerializedName. It covers template and flow, open state, daily show frequency, offer
 * and button delays, membership, consumable and package products, action, image and custom
 * entries. Equality, hashing and the text form are written out by hand over all eighteen
 * properties, in declaration order, and compare by content. The class is Serializable so a whole
 * setup can be passed around as one value.
 */
package app.paywall3

import app.model.BackendCustomParameter
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Not every parameter has a default, so Kotlin emits no no-argument constructor. Gson then creates
 * instances without running the constructor, and defaults such as "1.0.0" or 0 apply only when the
 * class is built from Kotlin code. A key absent from the JSON leaves the JVM zero value (null, 0
 * or false).
 */
class PayWallConfig(
    @SerializedName("name")
    val name: String?,
    @SerializedName("template")
    val template: String,
    @SerializedName("flow")
    val flow: String,
    @SerializedName("use_packages_after_version")
    val usePackagesAfterVersion: String = "1.0.0",
    @SerializedName("is_open")
    val isOpen: Boolean,
    @SerializedName("daily_show_frequency")
    val dailyShowFrequency: Int = 0,
    @SerializedName("show_offer_delay")
    val showOfferDelay: Long,
    @SerializedName("offer_time")
    val offerTime: Long = 0,
    @SerializedName("close_button_delay")
    val closeButtonDelay: Long,
    @SerializedName("continue_with_limited_button_delay")
    val continueWithLimitedButtonDelay: Long = 0,
    @SerializedName("products")
    val membershipProducts: List<MembershipProduct>,
    @SerializedName("zotlo_products")
    val zotloMembershipProducts: List<MembershipProduct>?,
    @SerializedName("packages")
    val packages: MutableMap<String, Any>,
    @SerializedName("consumable_products")
    val consumableProducts: List<PackageProduct>,
    @SerializedName("action")
    var action: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("custom_images")
    val custom: List<JsonElement>,
    @SerializedName("custom_parameters")
    val customParameters: List<BackendCustomParameter>?
) : Serializable {
    /**
     * Compares every property with ==, so lists and maps match by content and nullable ones match
     * when both are null; the first property that differs returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayWallConfig) return false

        if (name != other.name) return false
        if (template != other.template) return false
        if (flow != other.flow) return false
        if (usePackagesAfterVersion != other.usePackagesAfterVersion) return false
        if (isOpen != other.isOpen) return false
        if (dailyShowFrequency != other.dailyShowFrequency) return false
        if (showOfferDelay != other.showOfferDelay) return false
        if (offerTime != other.offerTime) return false
        if (closeButtonDelay != other.closeButtonDelay) return false
        if (continueWithLimitedButtonDelay != other.continueWithLimitedButtonDelay) return false
        if (membershipProducts != other.membershipProducts) return false
        if (zotloMembershipProducts != other.zotloMembershipProducts) return false
        if (packages != other.packages) return false
        if (consumableProducts != other.consumableProducts) return false
        if (action != other.action) return false
        if (imageUrl != other.imageUrl) return false
        if (custom != other.custom) return false
        if (customParameters != other.customParameters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + template.hashCode()
        result = 31 * result + flow.hashCode()
        result = 31 * result + usePackagesAfterVersion.hashCode()
        result = 31 * result + isOpen.hashCode()
        // An Int is its own hash, so it is added directly; a frequency of 3 adds 3 to 31 times the
        // running value.
        result = 31 * result + dailyShowFrequency
        // Long.hashCode folds the upper and lower 32 bits together with xor, so delays beyond Int
        // range still change the hash.
        result = 31 * result + showOfferDelay.hashCode()
        result = 31 * result + offerTime.hashCode()
        result = 31 * result + closeButtonDelay.hashCode()
        result = 31 * result + continueWithLimitedButtonDelay.hashCode()
        result = 31 * result + membershipProducts.hashCode()
        // Null lists and strings contribute 0 here and below.
        result = 31 * result + (zotloMembershipProducts?.hashCode() ?: 0)
        result = 31 * result + packages.hashCode()
        result = 31 * result + consumableProducts.hashCode()
        // action is the one mutable property and it feeds both equals and hashCode. Changing it on
        // an instance held in a hash set or used as a map key leaves that instance filed under its
        // old hash.
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + custom.hashCode()
        result = 31 * result + (customParameters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The two offer delays are printed under the labels showOfferDelaySec and offerTimeSec
        // rather than their property names, so log searches must use those labels.
        return "PayWallConfig(" +
                "name=$name, " +
                "template=$template, " +
                "flow=$flow, " +
                "usePackagesAfterVersion=$usePackagesAfterVersion, " +
                "isOpen=$isOpen, " +
                "dailyShowFrequency=$dailyShowFrequency, " +
                "showOfferDelaySec=$showOfferDelay, " +
                "offerTimeSec=$offerTime, " +
                "closeButtonDelay=$closeButtonDelay, " +
                "continueWithLimitedButtonDelay=$continueWithLimitedButtonDelay, " +
                "membershipProducts=$membershipProducts, " +
                "zotloMembershipProducts=$zotloMembershipProducts, " +
                "packages=$packages, " +
                "consumableProducts=$consumableProducts, " +
                "action=$action, " +
                "imageUrl=$imageUrl, " +
                "custom=$custom, " +
                "customParameters=$customParameters" +
                ")"
    }
}
