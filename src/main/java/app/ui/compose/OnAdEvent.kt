/*
 * Effect that pairs an optional ad event with its mission name.
 */
package app.ui.compose

import app.ads4.AdEvent2

data class OnAdEvent(
    val adEvent: AdEvent2?,
    val missionName: String
) : PagerTimerEffect
