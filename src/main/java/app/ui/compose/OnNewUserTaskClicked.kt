/*
 * Carries the tapped onboarding task, for which onEvent launches a click effect.
 */
package app.ui.compose

import app.model2.NewUserTask

data class OnNewUserTaskClicked(
    val newUserTask: NewUserTask
) : BonusAction
