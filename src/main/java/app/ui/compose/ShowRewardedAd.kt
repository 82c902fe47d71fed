/*
 * Requests a rewarded ad for a named mission, with no subtitle or badge.
 */
package app.ui.compose

import app.rewards.Rewardable

data class ShowRewardedAd(
    val missionName: String,
    override val button: String,
) : Rewardable, AppScreenContract {
    override val subtitle: String?
        get() = null
    override val badgeCount: Int?
        get() = null
}
