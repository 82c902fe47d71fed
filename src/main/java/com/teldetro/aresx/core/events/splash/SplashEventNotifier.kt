/*
 * Routes splash events to SplashListener callbacks through call, whose block receives a listener;
 * listeners join and leave through SplashListener's lifecycle hooks.
 */
package com.teldetro.aresx.core.events.splash

import notifier.EventNotifier

object SplashEventNotifier : EventNotifier<SplashEvent, SplashListener>() {
    override fun publish(value: SplashEvent) {
        when (value) {
            is SplashEvent.AttributionReady -> call { invokeAttributionReady(this) }
            is SplashEvent.LandingReady -> call { invokePaywallReady(this) }
        }
    }

    /**
     * LandingReady is delivered as onPaywallReady; the helper is named after the callback, not the
     * event.
     */
    private fun invokePaywallReady(listener: SplashListener) = listener.onPaywallReady()

    private fun invokeAttributionReady(listener: SplashListener) = listener.onAttributionReady()
}
