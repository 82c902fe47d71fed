package app.ads4

/**
 * Its handling resets attemptCount; RewardedAdListener.onAdLoaded creates it.
 */
data class AdLoadedEvent(val ad: AdUnit) : AdEvent2 {
    override fun toString() = "AdLoaded(ad=$ad)"
}
