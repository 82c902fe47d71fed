/*
 * Callbacks have empty default bodies, so an implementer overrides only the ones it needs.
 * Registration with AdEventNotifier is tied to a lifecycle.
 */
package com.teldetro.aresx.core.events.ad

import notifier.EventListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import hera.models.AdConfig

interface AdListener : EventListener {
    fun onAdsReady() {}
    fun onAdLoaded(config: AdConfig) {}
    fun onAdClicked(config: AdConfig) {}
    fun onAdShown(config: AdConfig) {}
    fun onAdClosed(config: AdConfig) {}
    fun onAdCompleted(config: AdConfig) {}
    fun onAdFailed(config: AdConfig) {}

    /**
     * These annotations take effect only while this object observes a Lifecycle; otherwise, call
     * registerAdListener and unRegisterAdListener directly, in that order.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerAdListener() {
        AdEventNotifier.addListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unRegisterAdListener() {
        AdEventNotifier.removeListener(this)
    }
}
