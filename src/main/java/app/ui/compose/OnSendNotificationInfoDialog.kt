/*
 * Data holder pairing a task name with the BonusAction type.
 */
package app.ui.compose

data class OnSendNotificationInfoDialog(
    val taskName: String,
) : BonusAction
