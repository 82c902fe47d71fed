package app.paywall

/**
 * One-shot effects the paywall view models emit for the UI.
 */
sealed interface PaywallEffect

/** The restore request has started. */
data object RestorePurchase : PaywallEffect

/** A restore found an active subscription and it was restored. */
data object ProductRestored : PaywallEffect

/** A restore found no active subscription: there is nothing to restore. */
data object ShowNoSubscription : PaywallEffect

/** The sheet's offer delay has elapsed. */
data object SheetDelayElapsed : PaywallEffect

/** The offer delay has elapsed on the home paywall; its sheet gives way to the timer. */
data object DeleteSheet : PaywallEffect

/** The sheet's paywall flow has started. */
data object DubbingLanguage : PaywallEffect
