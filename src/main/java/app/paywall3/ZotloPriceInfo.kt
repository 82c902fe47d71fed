/*
 * Gson model of a Zotlo package's price: default currency and price, billing period with its unit,
 * and a price text.
 */
package app.paywall3

import com.google.gson.annotations.SerializedName

/**
 * Coin, name, package id and package type are private, so Gson can fill them, but other code
 * cannot read them.
 */
data class ZotloPriceInfo(
    @SerializedName("coin") private var coin: Int,
    @SerializedName("default_currency") var defaultCurrency: String,
    @SerializedName("default_price") var defaultPrice: String,
    @SerializedName("name") private var name: String,
    @SerializedName("package_id") private var packageId: String,
    @SerializedName("package_type") private var packageType: String,
    @SerializedName("period") var period: Int,
    @SerializedName("period_type") var periodType: String,
    @SerializedName("price_text") var price: String
)
