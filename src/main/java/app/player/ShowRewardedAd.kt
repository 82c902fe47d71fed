/*
 * A player event that triggers a rewarded ad; its public constructor sets button to "episode".
 */
package app.player

import app.ads.RewardedAdTrigger

data class ShowRewardedAd private constructor(
    override val button: String,
    override val episode: Int?,
    override val slug: String?
) : RewardedAdTrigger, PlayerEvent {
    constructor(episode: Int?, slug: String?) : this("episode", episode, slug)
}
