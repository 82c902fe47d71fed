/*
 * User account snapshot of coins, ad rights, subscription, social link and payment-management
 * display flags; because it is Serializable, a non-null ExpiredSubscription or SocialAccount must
 * serialize too.
 */
package app.model2

import app.model.ExpiredSubscription
import app.model.SocialAccount
import java.io.Serializable

data class Profile(
    val id: String,
    val coin: Int,
    val notificationStatus: Boolean,
    val rightToWatchAd: Int,
    val isSubscribe: Boolean,
    val expiredSubscription: ExpiredSubscription?,
    val social: SocialAccount?,
    val showWebToAppPurchased: Boolean,
    val showPaymentManagementButton: Boolean,
    val paymentManagementUrl: String?,
) : Serializable
