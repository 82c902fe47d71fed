package app.paywall3

import dev.shorten.ui.paywal.Action

/**
 * Every field has a default, so PaywallSession() serves as the closed, empty starting session.
 */
data class PaywallSession(
    val isOpen: Boolean = false,
    val id: String? = null,
    val action: Action? = null,
    val extra: Map<*, *> = emptyMap<Any, Any>()
)
