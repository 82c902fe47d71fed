/*
 * Defines the two payload-free splash events, each a singleton object.
 */
package com.teldetro.aresx.core.events.splash

import notifier.Event

sealed class SplashEvent : Event {
    object LandingReady : SplashEvent()
    object AttributionReady : SplashEvent()
}
