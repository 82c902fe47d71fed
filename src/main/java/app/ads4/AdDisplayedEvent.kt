/*
 * Event for a shown ad; it is only forwarded and tracked.
 */
package app.ads4

data class AdDisplayedEvent(val ad: AdUnit) : AdEvent2 {
    override fun toString() = "AdDisplayed(ad=$ad)"
}
