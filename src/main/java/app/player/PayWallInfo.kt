/*
 * Carries one episode together with its optional paywall event and two display flags.
 */
package app.player

import app.model3.SeriesEpisode
import app.paywall3.Event

data class PayWallInfo(
    val episode: SeriesEpisode,
    val payWallEvent: Event?,
    val showPayWallSheet: Boolean,
    val showPremiumAndAd: Boolean
)
