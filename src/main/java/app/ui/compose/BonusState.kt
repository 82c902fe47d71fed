/*
 * Holds the whole bonus screen UI state as one immutable value. Writers replace it with copy()
 * calls, as the balance and adIsShowing updates do through compare-and-set on the view model's
 * uiState.
 */
package app.ui.compose

import app.model2.DailyCheckIn
import app.model2.DailyTask
import app.model2.DramaReward
import app.model2.NewUserTask
import app.model2.PremiumMembership
import app.model2.Totals
import app.paywall.ProductUIModel

/**
 * Only localization, reminderIsOn and userIsPremium have defaults: reminderIsOn starts false and
 * userIsPremium starts true.
 */
data class BonusState(
    val localization: BonusLocalization,
    val reminderIsOn: Boolean = false,
    val claimedBonusCount: Int,
    val showReviewDialog: Boolean,
    val showNotificationInfoDialog: Boolean,
    val reviewTaskName: String,
    val notificationPermissionTaskName: String,
    val totalCheckInDay: Int,
    val currentCheckInDay: Int,
    val totals: Totals?,
    val loading: Boolean,
    val userIsPremium: Boolean = true,
    val claimingMission: String,
    val dailyCheckIn: List<DailyCheckIn>,
    val dailyCheckInAd: DailyCheckIn?,
    val dailyTasks: List<DailyTask>,
    val dramaRewards: List<DramaReward>,
    val premiumMembership: List<PremiumMembership>,
    val newUserTasks: List<NewUserTask>,
    val balance: Int,
    val adIsShowing: Boolean,
    val membershipProduct: ProductUIModel?,
)
