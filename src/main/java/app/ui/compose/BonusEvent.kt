/*
 * Declares the requests the Bonus screen makes of its view model; because the interface is sealed,
 * a when over BonusEvent can cover every case without an else branch.
 */
package app.ui.compose

/** What the Bonus screen asks of [BonusViewModel.process]. */
sealed interface BonusEvent : BonusAction {
    data object ClickCheckIn : BonusEvent
    data object DismissReview : BonusEvent
    /**
     * A null feedback means the review carries only its rating.
     */
    data class SendReview(val rating: Float, val feedback: String?) : BonusEvent
    data object DismissNotificationInfo : BonusEvent
    data class NotificationPermissionResult(val granted: Boolean) : BonusEvent
    data object RefreshAll : BonusEvent
    data class RewardEarned(val taskId: String) : BonusEvent
}
