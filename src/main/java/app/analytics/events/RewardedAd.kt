/*
 * Event wrapping a nullable AdEvent2, where attempt defaults to false and every other field
 * defaults to null, so callers pass only what they know.
 */
package app.analytics.events

import app.ads4.AdEvent2

data class RewardedAd(
    val adEvent: AdEvent2?,
    val attempt: Boolean = false,
    val placement: String? = null,
    val button: String? = null,
    val slug: String? = null,
    val episode: Int? = null,
) : Event
