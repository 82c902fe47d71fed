/*
 * Event for a clicked ad; its revenue is logged as valueToSum.
 */
package app.ads4

data class AdClickedEvent(val ad: AdUnit, val revenue: Double) : AdEvent2 {
    override fun toString() = "AdClicked(ad=$ad, revenue=$revenue)"
}
