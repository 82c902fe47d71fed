/*
 * Closed set of ad events for the notifier: AdsReady carries no data, and each of the six data
 * classes carries the AdConfig it concerns.
 */
package com.teldetro.aresx.core.events.ad

import notifier.Event
import hera.models.AdConfig

sealed class AdEvent : Event {

    object AdsReady : AdEvent()
    data class AdLoaded(val config: AdConfig) : AdEvent()
    data class AdClicked(val config: AdConfig) : AdEvent()
    data class AdShown(val config: AdConfig) : AdEvent()
    data class AdClosed(val config: AdConfig) : AdEvent()
    data class AdCompleted(val config: AdConfig) : AdEvent()
    data class AdFailed(val config: AdConfig) : AdEvent()
}
