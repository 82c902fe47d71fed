/*
 * Effect carrying the task name whose notification permission was accepted.
 */
package app.ui.compose

data class NotificationPermissionAccepted(
    val taskName: String
) : PagerTimerEffect
