/*
 * Holds the immutable profile screen state, which effects and collectors replace through copy
 * inside state.update.
 */
package app.profile2

import app.model3.ChipContent

data class ProfileState(
    val localization: ProfileLocalization,
    val balance: Int,
    val profileId: String?,
    val premium: Boolean,
    val subscriptionId: String?,
    val loggedUser: ChipContent?,
    val showPaymentManagementButton: Boolean,
    val showWebToAppPurchased: Boolean,
    val isDesk360Ready: Boolean,
)
