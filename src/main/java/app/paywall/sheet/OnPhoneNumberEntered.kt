/*
 * Event that carries the entered phone number text as a MissionBindEvent.
 */
package app.paywall.sheet

data class OnPhoneNumberEntered(val value: String) : MissionBindEvent
