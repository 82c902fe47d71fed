/*
 * Event value pairing a placement string with a content name, both required.
 */
package app.analytics.events

data class PaywallSeen(
    val placement: String,
    val contentName: String,
) : Event
