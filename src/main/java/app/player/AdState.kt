package app.player

import com.applovin.mediation.ads.MaxRewardedAd

/** The rewarded ad the player can show to unlock an episode; none until the ad SDK has loaded one. */
data class AdState(val rewardedAd: MaxRewardedAd? = null)
