/*
 * Forwards callbacks from the hera ad SDK onto AdEventNotifier. An anonymous AdListener first
 * calls each interface default and then publishes the matching AdEvent. The constructor runs
 * kairosEventBus and then registers the listener through addHeraObserver.
 */
package com.teldetro.aresx.core.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.teldetro.aresx.core.events.ad.AdEvent
import com.teldetro.aresx.core.events.ad.AdEventNotifier
import hera.event.AdListener
import hera.models.AdConfig

class AresXRxEventHandler(private val fbLogger: FirebaseLogger) {
    private val heraAdListener = object : AdListener {
        // If this listener is added as an observer to a Lifecycle, these annotations make
        // ON_CREATE and ON_DESTROY call the register and unregister hooks. Init also calls
        // addHeraObserver directly.
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun addHeraObserver() {
            super.addHeraObserver()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun removeHeraObserver() {
            super.removeHeraObserver()
        }

        override fun removeObserver() {
        }

        // Only rewarded ads report completion, so AdCompleted always carries a RewardedAd config.
        override fun onAdCompleted(config: AdConfig.RewardedAd) {
            super.onAdCompleted(config)
            AdEventNotifier.publish(AdEvent.AdCompleted(config))
        }

        override fun onAdShown(config: AdConfig) {
            super.onAdShown(config)
            AdEventNotifier.publish(AdEvent.AdShown(config))
        }

        override fun onAdLoaded(config: AdConfig) {
        }

        // The failure message goes to the interface default only; AdFailed carries just the
        // config.
        override fun onAdFailed(config: AdConfig, message: String?) {
            super.onAdFailed(config, message)
            AdEventNotifier.publish(AdEvent.AdFailed(config))
        }

        override fun onAdClicked(config: AdConfig) {
            super.onAdClicked(config)
            AdEventNotifier.publish(AdEvent.AdClicked(config))
        }

        override fun onAdClosed(config: AdConfig) {
            super.onAdClosed(config)
            AdEventNotifier.publish(AdEvent.AdClosed(config))
        }

        // SDK readiness becomes AdsReady, which carries no ad config.
        override fun onHeraReady() {
            super.onHeraReady()
            AdEventNotifier.publish(AdEvent.AdsReady)
        }
    }

    /**
     * kairosEventBus runs before the listener is registered, so anything it sets up is ready
     * before the first ad callback arrives.
     */
    init {
        kairosEventBus()
        heraAdListener.addHeraObserver()
    }

    private fun kairosEventBus() {
    }
}
