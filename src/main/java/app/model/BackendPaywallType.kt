/*
 * Describes one paywall variant: whether it is open, which template and flow it uses, up to three
 * titles and an image, two delays, and the standard, zotlo and consumable product lists it offers.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Among the lists, only zotloProducts and customParameters are declared nullable, so callers must
 * handle them being absent; products and consumableProducts are typed non-null.
 */
data class BackendPaywallType(
    @SerializedName("is_open")
    val isOpen: Boolean,
    @SerializedName("name")
    val name: String?,
    @SerializedName("template")
    val template: String,
    @SerializedName("flow")
    val flow: String,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("title1")
    val title1: String?,
    @SerializedName("title2")
    val title2: String?,
    @SerializedName("title3")
    val title3: String?,
    @SerializedName("close_button_delay")
    val closeButtonDelay: Long,
    @SerializedName("show_offer_delay")
    val showOfferDelay: Long,
    @SerializedName("products")
    val products: List<BackendProduct>,
    @SerializedName("zotlo_products")
    val zotloProducts: List<BackendProduct>?,
    @SerializedName("consumable_products")
    val consumableProducts: List<BackendConsumableProduct>,
    @SerializedName("custom_parameters")
    val customParameters: List<BackendCustomParameter>?
)
