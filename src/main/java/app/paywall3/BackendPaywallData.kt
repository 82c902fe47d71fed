/*
 * Holds one backend paywall's display text, template, timing and custom parameters;
 * BackendPaywallManager builds one per paywall, keyed by its flow.
 */
package app.paywall3

import app.model.BackendCustomParameter

data class BackendPaywallData(
    val title1: String?,
    val title2: String?,
    val title3: String?,
    val imageUrl: String?,
    val template: String,
    val name: String?,
    val flow: String,
    val isOpen: Boolean,
    val showOfferDelay: Long,
    val closeButtonDelay: Long,
    val customParameters: List<BackendCustomParameter?>?
)
