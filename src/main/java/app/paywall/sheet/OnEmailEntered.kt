/*
 * Event that carries the entered email text as a MissionBindEvent.
 */
package app.paywall.sheet

data class OnEmailEntered(val value: String) : MissionBindEvent
