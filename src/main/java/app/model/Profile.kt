/*
 * A user profile decoded by Gson, with each JSON key mapped to its property through
 * SerializedName.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * isSubscribe, showWebToAppPurchased and showPaymentManagementButton are non-null Booleans, so if
 * Gson finds no key for one of them it keeps the JVM default of false. The other scalars are
 * nullable and can come back null.
 */
data class Profile(
    @SerializedName("id")
    val id: String?,
    @SerializedName("coin")
    val coin: Int?,
    @SerializedName("notification_status")
    val notificationStatus: Int?,
    @SerializedName("right_to_watch_ad")
    val rightToWatchAd: Int?,
    @SerializedName("is_subscribe")
    val isSubscribe: Boolean,
    @SerializedName("social")
    val social: SocialAccount?,
    @SerializedName("expire_or_cancel_subscription")
    val expiredSubs: ExpiredSubscription?,
    @SerializedName("show_web_to_app_purchased")
    val showWebToAppPurchased: Boolean,
    @SerializedName("show_payment_management_button")
    val showPaymentManagementButton: Boolean,
    @SerializedName("payment_management_url")
    val paymentManagementUrl: String?
)
