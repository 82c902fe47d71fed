/*
 * Event pairing a name with an Int time, both required.
 */
package app.analytics.events

data class SpendTime(
    val name: String,
    val time: Int,
) : Event
