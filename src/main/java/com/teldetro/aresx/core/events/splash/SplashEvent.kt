package com.teldetro.aresx.core.events.splash

import events.AdInfo2

/**
 * Sealed: LandingReady and AttributionReady are the only splash events, and neither carries data.
 */
sealed class SplashEvent : AdInfo2 {
    object LandingReady : SplashEvent()
    object AttributionReady : SplashEvent()
}
