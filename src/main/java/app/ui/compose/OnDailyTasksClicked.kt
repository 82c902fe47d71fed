/*
 * Action carrying the daily task the user tapped.
 */
package app.ui.compose

import app.model2.DailyTask

internal data class OnDailyTasksClicked(val task: DailyTask) : BonusAction
