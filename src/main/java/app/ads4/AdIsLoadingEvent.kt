/*
 * loadAd sends this to listeners before it asks the SDK to load.
 */
package app.ads4

data class AdIsLoadingEvent(val ad: AdUnit) : AdEvent2 {
    override fun toString() = "AdIsLoading(ad=$ad)"
}
