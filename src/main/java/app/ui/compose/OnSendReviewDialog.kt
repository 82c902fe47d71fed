/*
 * Holds a rating and a task name as a value-compared PagerTimerEffect.
 */
package app.ui.compose

data class OnSendReviewDialog(
    val rating: Float,
    val taskName: String
) : PagerTimerEffect
