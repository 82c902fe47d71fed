/*
 * Action carrying the drama reward entry the user tapped.
 */
package app.ui.compose

import app.model2.DramaReward

internal data class OnDramaTasksClicked(val task: DramaReward) : BonusAction
