package app.ui.compose

/** What the Bonus view model asks its screen to do, on [BonusViewModel.eventFlow]. */
sealed interface BonusEffect : BonusAction {
    data object NavigateToInvite : BonusEffect
    data class NavigateToBindEmail(val taskId: String) : BonusEffect
    data class NavigateToBindPhone(val taskId: String) : BonusEffect
    data object NavigateToLogin : BonusEffect
    data class ShowRewardedAd(val taskId: String) : BonusEffect
    data class ShowMessage(val message: String) : BonusEffect
}
