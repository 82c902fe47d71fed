/*
 * Event for a hidden ad; RewardedAdListener answers it by loading again.
 */
package app.ads4

data class AdDismissedEvent(val ad: AdUnit) : AdEvent2 {
    override fun toString() = "AdDismissed(ad=$ad)"
}
