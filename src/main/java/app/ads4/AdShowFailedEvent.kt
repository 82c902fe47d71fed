/*
 * An ad that failed to show, with its error; its handling triggers a reload.
 */
package app.ads4

data class AdShowFailedEvent(
    val ad: AdUnit,
    val error: AdError,
) : AdEvent2 {
    override fun toString() = "AdShowFailed(ad=$ad, error=$error)"
}
