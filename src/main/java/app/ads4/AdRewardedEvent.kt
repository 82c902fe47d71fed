/*
 * Sent from onUserRewarded; its handling launches incrementSettingVersion.
 */
package app.ads4

data class AdRewardedEvent(val ad: AdUnit) : AdEvent2 {
    override fun toString() = "AdRewarded(ad=$ad)"
}
