/*
 * Holds the check-in and bonus data a screen shows: the last check-in time, the claimed count, the
 * check-in and task lists, the day counters and the totals, as one immutable value.
 */
package app.mainscreen

import app.model2.DailyCheckIn
import app.model2.DailyTask
import app.model2.DramaReward
import app.model2.NewUserTask
import app.model2.PremiumMembership
import app.model2.Totals

data class CheckInBonusUiModel(
    val lastCheckInTime: Long,
    val claimedBonusCount: Int,
    val dailyCheckIn: List<DailyCheckIn>,
    val dailyTasks: List<DailyTask>,
    val dramaRewards: List<DramaReward>,
    val premiumMembership: List<PremiumMembership>,
    val newUserTasks: List<NewUserTask>,
    val totalCheckInDay: Int,
    val currentCheckInDay: Int,
    val totals: Totals
)
