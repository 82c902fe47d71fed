// Stand-in for the maker's ad-mediation SDK listener (hera.event.AdListener), which no registry
// serves. addHeraObserver / removeHeraObserver register it with Hera (the stand-in), which calls
// onHeraReady; it serves no ads, so the ad events come only from whoever shows one.
package hera.event

import androidx.lifecycle.LifecycleObserver
import hera.Hera
import hera.models.AdConfig

interface AdListener : LifecycleObserver {

    fun addHeraObserver() {
        Hera.addObserver(this)
    }

    fun removeHeraObserver() {
        Hera.removeObserver(this)
    }

    fun removeObserver() {
        Hera.removeObserver(this)
    }

    fun onHeraReady() {}

    fun onAdLoaded(config: AdConfig) {}

    fun onAdShown(config: AdConfig) {}

    fun onAdClicked(config: AdConfig) {}

    fun onAdClosed(config: AdConfig) {}

    fun onAdCompleted(config: AdConfig.RewardedAd) {}

    fun onAdFailed(config: AdConfig, message: String?) {}
}
