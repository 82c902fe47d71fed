package app.model2

/**
 * The bonus missions by group, as the repository maps them from the server's mission list.
 */
data class Missions(
    val dailyCheckIn: List<DailyCheckIn>,
    val dailyTasks: List<DailyTask>,
    val dramaRewards: List<DramaReward>,
    val premiumMembership: List<PremiumMembership>,
    val newUserTasks: List<NewUserTask>,
)
