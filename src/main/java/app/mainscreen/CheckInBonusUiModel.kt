package app.mainscreen

import app.model2.Totals

/**
 * Bonus screen state. Data-class equality compares every counter, every element of each list, and
 * totals.
 */
data class CheckInBonusUiModel(
    val lastCheckInTime: Long,
    val claimedBonusCount: Int,
    val dailyCheckIn: List<BonusItem>,
    val dailyTasks: List<BonusItem>,
    val dramaRewards: List<BonusItem>,
    val premiumMembership: List<BonusItem>,
    val newUserTasks: List<BonusItem>,
    val totalCheckInDay: Int,
    val currentCheckInDay: Int,
    val totals: Totals
)
