/*
 * Maps each AdEvent to its matching AdListener callback, passing the event's AdConfig when it has
 * one.
 */
package com.teldetro.aresx.core.events.ad

import notifier.EventNotifier

internal object AdEventNotifier : EventNotifier<AdEvent, AdListener>() {

    override fun publish(value: AdEvent) {
        // There is one branch per AdEvent subclass. The unqualified callback calls show that
        // call's block runs with an AdListener as its receiver.
        when (value) {
            is AdEvent.AdClicked -> call { onAdClicked(value.config) }
            is AdEvent.AdClosed -> call { onAdClosed(value.config) }
            is AdEvent.AdCompleted -> call { onAdCompleted(value.config) }
            is AdEvent.AdFailed -> call { onAdFailed(value.config) }
            is AdEvent.AdLoaded -> call { onAdLoaded(value.config) }
            is AdEvent.AdShown -> call { onAdShown(value.config) }
            is AdEvent.AdsReady -> call { onAdsReady() }
        }
    }
}
