/*
 * Save event that carries the bind type and task name, matching Bind's fields.
 */
package app.paywall.sheet

data class OnSaveClicked(val type: String, val taskName: String) : MissionBindEvent
