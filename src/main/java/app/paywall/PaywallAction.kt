package app.paywall

/**
 * Actions the paywall screens hand to their host.
 */
sealed interface PaywallAction
