/*
 * Request wrapping a PaywallSession from app.paywall3, its only field for equality.
 */
package app.paywall

import app.paywall3.PaywallSession

data class Show(
    val paywallSession: PaywallSession,
) : HomeProductRequest
